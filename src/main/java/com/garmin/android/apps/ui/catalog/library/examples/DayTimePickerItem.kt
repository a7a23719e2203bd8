/*
 * Shows a button that opens a "Duration" dialog holding a DayTimePicker, with the caller's
 * MutableState flag set by the button and cleared by both dialog callbacks. The weekday labels are
 * the default locale's short names. The current weekday's label is replaced by "Today", and that
 * day is also passed as the picker's starting day.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.patterns.picker.DayTimePicker
import java.text.DateFormatSymbols
import java.util.Calendar
import kotlinx.collections.immutable.toImmutableList

@Composable
fun LazyItemScope.DayTimePickerItem(
    context: Context,
    dayTimePickerDialogState: MutableState<Boolean>
) {
    // Remembered without keys, so the button receives the same lambda across recompositions.
    val onOpenDayTimeDialog = remember {
        { dayTimePickerDialogState.value = true }
    }
    FixedWidthButton("Day Time Picker", onOpenDayTimeDialog)
    // Nothing inside this branch is remembered, so the labels and today's index are rebuilt on
    // each recomposition while the flag is true.
    if (dayTimePickerDialogState.value) {
        val startingDayIndex = DateFormatSymbols().shortWeekdays
        // The weekday names start at index 1; index 0 is empty.
        val daysOfWeek =
            startingDayIndex.drop(1).toMutableList()
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, the same order as the
        // short weekday names, so subtracting 1 gives a list index from 0 to 6; on a Wednesday, 4
        // becomes 3.
        val todayIndex = Calendar.getInstance()[Calendar.DAY_OF_WEEK] - 1
        daysOfWeek[todayIndex] = "Today"
        // The confirm and dismiss lambdas are remembered keyed on context, so a different context
        // recreates them; both close the dialog by clearing the flag.
        Dialog.simpleAlertDialog(
            cancelable = true,
            title = "Duration",
            content = {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // initialDay uses the same index as the "Today" label, so the picker opens on
                    // that day.
                    DayTimePicker(
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight(),
                        daysName = daysOfWeek.toImmutableList(),
                        initialDay = todayIndex
                    )
                }
            },
            confirmButtonText = "Action1",
            cancelEnabled = false,
            cancelSelected = false,
            onConfirm = remember(context) {
                { dayTimePickerDialogState.value = false }
            },
            cancelText = "Action2",
            onDismiss = remember(context) {
                { dayTimePickerDialogState.value = false }
            },
        )
    }
}
