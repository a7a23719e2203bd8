/*
 * Callback whose argument, and the meaning of first and second, depend on kind: 0 handles title
 * bar menu clicks, 1 applies an interval type chosen by index, and anything else reacts to the
 * sheet's visibility.
 */
package com.garmin.android.apps.ui.catalog.library.examples.templates

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.garmin.android.apps.ui.TitleBarMenuItem
import com.garmin.android.apps.ui.patterns.pager.date.DatePagerState
import com.garmin.android.apps.ui.patterns.pager.date.interval.DateIntervalType
import kotlinx.collections.immutable.PersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class ReportsPagerCallback(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                val item: TitleBarMenuItem = it as TitleBarMenuItem
                // Other ids are ignored; for settings the flag is set inside a coroutine launched
                // in the given scope.
                if (item.id == "settings") {
                    (first as CoroutineScope).launch {
                        (second as MutableState<Boolean>).value = true
                    }
                }
            }
            // The argument is an index into the list, e.g. 1 selects its second interval type.
            1 -> (first as DatePagerState).setIntervalType(
                (second as PersistentList<DateIntervalType>)[it as Int],
            )
            else -> {
                // Clears the flag only once the sheet is hidden; while it is visible this does
                // nothing.
                if (!(first as SheetState).isVisible) {
                    (second as MutableState<Boolean>).value = false
                }
            }
        }
    }
}
