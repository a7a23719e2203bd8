/*
 * Shows a date picker for a birthdate. Ages run from the cached minimum age up to that age plus
 * 120 years. The picker edits one remembered Calendar in place. OK converts it to a Joda LocalDate
 * and reports it, unless it still equals the maximum date, then dismisses.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.patterns.dialogs.DatePickerDialog
import java.text.DateFormatSymbols
import java.util.Calendar
import org.joda.time.LocalDate

@Composable
fun BirthdatePickerDialog(
    date: LocalDate?,
    onBirthdateChanged: (date: LocalDate) -> Unit,
    dismiss: () -> Unit
) {
    val minAge = remember { PreferencesCacheHelper.getUserMinAge(16) }

    // With minAge 16, the earliest date is 136 years ago and the latest is 16 years ago from now.
    val minDate = remember { Calendar.getInstance().apply { add(Calendar.YEAR, -(minAge + 120)) } }
    val maxDate = remember { Calendar.getInstance().apply { add(Calendar.YEAR, -minAge) } }
    val selectedDate = remember(date) {
        Calendar.getInstance().apply {
            // Joda months are 1-based and Calendar months 0-based, hence the minus one.
            if (date != null) {
                set(Calendar.MONTH, date.monthOfYear - 1)
                set(Calendar.DAY_OF_MONTH, date.dayOfMonth)
                set(Calendar.YEAR, date.year)
            } else {
                // With no birthdate the picker starts at the latest allowed date.
                time = maxDate.time
            }
        }
    }

    val okText = stringResource(R.string.lbl_ok)
    val cancelText = stringResource(R.string.lbl_cancel)
    val months = DateFormatSymbols().shortMonths.toList()

    val onPositiveClicked = remember(selectedDate, maxDate, onBirthdateChanged, dismiss) {
        {
            // A calendar still exactly equal to maxDate reports no date.
            if (selectedDate.timeInMillis != maxDate.timeInMillis) {
                onBirthdateChanged(
                    LocalDate(
                        selectedDate.get(Calendar.YEAR),
                        selectedDate.get(Calendar.MONTH) + 1,
                        selectedDate.get(Calendar.DAY_OF_MONTH)
                    )
                )
            }
            dismiss()
        }
    }

    // Copies the picked time into selectedDate, which onPositiveClicked later reads.
    val onDateChanged = remember(selectedDate) {
        { value: Calendar -> selectedDate.timeInMillis = value.timeInMillis }
    }

    DatePickerDialog(
        true,
        null,
        okText,
        onPositiveClicked,
        cancelText,
        dismiss,
        months,
        selectedDate,
        minDate,
        maxDate,
        onDateChanged
    )
}
