/*
 * Handles a selected item in one of three ways picked by variant: a toast with the chosen calendar
 * day, a toast for a recognised title bar menu id, or passing a DateIntervalType to a
 * DatePagerState held in the context slot. Each cast fits one variant only, so a mismatched
 * context or item throws ClassCastException.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import android.content.Context
import android.widget.Toast
import com.garmin.android.apps.ui.TitleBarMenuItem
import com.garmin.android.apps.ui.patterns.calendar.DayCalendarItem
import com.garmin.android.apps.ui.patterns.pager.date.DatePagerState
import com.garmin.android.apps.ui.patterns.pager.date.interval.DateIntervalType

/** Selection callback; [variant] selects how the selected item is handled. */
class ExampleItemSelectedHandler(
    private val context: Any?,
    private val variant: Int
) : (Any?) -> Unit {

    override fun invoke(selectedItem: Any?) {
        when (variant) {
            0 -> {
                val item = selectedItem as DayCalendarItem
                Toast.makeText(context as Context, "Selected date: ${item.day}", 0)
                    .show()
            }
            1 -> {
                val item = selectedItem as TitleBarMenuItem
                // The local shadows the property so the three branches below share the already
                // cast Context.
                val context = context as Context
                // Only the three listed ids produce a toast; any other menu id is ignored without
                // error.
                when (item.id) {
                    "MENU_HELP" -> {
                        showToast(context, "Help Pressed")
                    }
                    "MENU_DELETE" -> {
                        showToast(context, "Delete Pressed")
                    }
                    "MENU_DIALOG" -> {
                        showToast(context, "Dialog Pressed")
                    }
                }
            }
            else -> {
                (context as DatePagerState).setIntervalType(selectedItem as DateIntervalType)
            }
        }
    }
}
