/*
 * Turns a stored enum constant into a click handler. Variants 0 and 1 show a toast naming a
 * close-icon size or an icon-button style. Any other variant forwards the constant, as a
 * DateIntervalType, to a callback held in the context slot, so what context and item must be
 * depends entirely on variant.
 */
@file:Suppress("UNCHECKED_CAST")

package com.garmin.android.apps.ui.catalog.library.examples

import android.content.Context
import android.widget.Toast
import com.garmin.android.apps.ui.CloseIconButtonSize
import com.garmin.android.apps.ui.IconButtonStyle
import com.garmin.android.apps.ui.catalog.library.examples.icons.toDisplayName
import com.garmin.android.apps.ui.patterns.pager.date.interval.DateIntervalType
import java.util.Locale

/** Click action bound to an enum value; [variant] selects what is done with it. */
class EnumToastClickAction(
    private val context: Any?,
    private val item: Enum<*>,
    private val variant: Int
) : () -> Unit {

    override fun invoke() {
        when (variant) {
            // For a constant named ABC, toDisplayName receives "abc" and " button clicked" is
            // appended to its result; Locale.ROOT keeps the lowercasing independent of the device
            // language.
            0 -> {
                Toast.makeText(
                    context as Context,
                    (item as CloseIconButtonSize).name.lowercase(Locale.ROOT).toDisplayName() + " button clicked",
                    0
                ).show()
            }
            1 -> {
                Toast.makeText(
                    context as Context,
                    (item as IconButtonStyle).name.lowercase(Locale.ROOT).toDisplayName() + " button clicked",
                    0
                ).show()
            }
            else -> {
                (context as (DateIntervalType) -> Unit).invoke(item as DateIntervalType)
            }
        }
    }
}
