/*
 * Reacts to a two-value change event by writing into a shared MutableState and, in most branches,
 * showing a toast; variant decides how the two values are read. Variants 0 and 1 take a chip list
 * and selected index, 2 an hour and minute, any other search text plus a submitted flag.
 */
@file:Suppress("UNCHECKED_CAST")

package com.garmin.android.apps.ui.catalog.library.examples

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.garmin.android.apps.ui.ChipData

/** Two-argument change callback that updates [state]; [variant] selects the handling. */
class ExampleValueChangeHandler(
    private val context: Context,
    private val state: MutableState<*>,
    private val variant: Int
) : (Any?, Any?) -> Unit {

    /**
     * Builds the same instance as the primary constructor but accepts state before context.
     */
    constructor(state: MutableState<*>, context: Context, variant: Int) : this(
        context,
        state,
        variant
    )

    override fun invoke(first: Any?, second: Any?) {
        when (variant) {
            0 -> {
                val list = first as List<*>
                // The whole list is stored before the lookup, so an index outside the list throws
                // only after state has already been updated.
                val selectedIndex = second as Int
                (state as MutableState<Any?>).value = list
                Toast.makeText(
                    context,
                    "Selected ${(list[selectedIndex] as ChipData).text}",
                    0
                ).show()
            }
            1 -> {
                val list = first as List<*>
                val selectedIndex = second as Int
                (state as MutableState<Any?>).value = list
                Toast.makeText(
                    context,
                    "Selected ${(list[selectedIndex] as ChipData).text}",
                    0
                ).show()
            }
            2 -> {
                val selectedHour = first as Int
                val selectedMinute = second as Int
                (state as MutableState<Any?>).value = false
                // State is reset to false whatever time was picked; for 9 and 5 the message reads
                // "Action1: selectedHour: 9 - selectedMinute: 5".
                val str = "Action1: selectedHour: $selectedHour - selectedMinute: $selectedMinute"
                showToast(context, str)
            }
            else -> {
                val value = first as String
                val submitted = second as Boolean
                val search = state as MutableState<Any?>
                search.value = value
                // Every call updates the stored text, but only a submitted value shows a toast,
                // built from the value just written.
                if (submitted) {
                    showToast(context, "Search for " + (search.value as String))
                }
            }
        }
    }
}
