/*
 * Runs one of two no-argument actions chosen by variant: variant 0 shows a toast naming an
 * icon-button size and style, and any other variant replaces a list held in state and asks a
 * LazyListState to jump to the first item. The three constructor slots change type with the
 * variant.
 */
@file:Suppress("UNCHECKED_CAST")

package com.garmin.android.apps.ui.catalog.library.examples

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.garmin.android.apps.ui.IconButtonSize
import com.garmin.android.apps.ui.IconButtonStyle
import com.garmin.android.apps.ui.catalog.library.examples.icons.toDisplayName
import java.util.Locale

/** No-argument action over three captured values; [variant] selects the behaviour. */
class ToastAndScrollAction(
    private val context: Any?,
    private val item: Any?,
    private val onClick: Any?,
    private val variant: Int
) : () -> Unit {

    override fun invoke() {
        when (variant) {
            // Both names are lowercased with Locale.ROOT and passed through toDisplayName, then
            // joined by a space ahead of " button clicked".
            0 -> {
                Toast.makeText(
                    context as Context,
                    "${(item as IconButtonSize).name.lowercase(Locale.ROOT).toDisplayName()} ${(onClick as IconButtonStyle).name.lowercase(Locale.ROOT).toDisplayName()} button clicked",
                    0
                ).show()
            }
            else -> {
                (context as MutableState<List<*>>).value = item as List<*>
                (onClick as LazyListState).requestScrollToItem(0)
            }
        }
    }
}
