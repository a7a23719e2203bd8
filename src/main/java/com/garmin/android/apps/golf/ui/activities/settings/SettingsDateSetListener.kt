/*
 * Handles a picked date for four kinds of target, chosen by an integer mode, and casts the untyped
 * target to the matching type. Mode 0 checks the date against the picker bounds and writes it into
 * the profile being edited. Mode 1 passes year, month and day to a dynamic setting's transform,
 * and mode 2 sends a month-day-year date to the real-time settings view model when the device is
 * connected. Every other mode checks like mode 0 and shows the date on the birthdate setup
 * fragment.
 */
package com.garmin.android.apps.golf.ui.activities.settings

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.garmin.android.apps.golf.ui.fragments.accountsetup.DOBSetupFragment
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.ui.patterns.picker.PickerDispatchFunction
import com.garmin.realtimesettings.app.baseviews.doublelabel.datepicker.Date
import com.garmin.realtimesettings.app.baseviews.doublelabel.datepicker.DatePickerView
import com.garmin.realtimesettings.app.constants.ViewType
import com.garmin.realtimesettings.app.util.NetworkValidator
import com.garmin.realtimesettings.app.viewmodel.SettingsViewModel
import org.joda.time.DateTime
import org.joda.time.LocalDate

class SettingsDateSetListener(
    private val target: Any,
    private val mode: Int,
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // Adds one to the zero-based month from the picker, so March arrives as 2 and is sent as
        // 3.
        val monthAdjust = 1

        when (mode) {
            0 -> {
                // Takes the current time in the default zone, replaces the date and drops the
                // time, so the millis below describe local midnight of the picked day.
                val newDateTime = DateTime().withDate(year, 1 + monthOfYear, dayOfMonth)
                    .withTimeAtStartOfDay()

                Glog.debug2(
                    "UserProfileEditActivity",
                    "onDateSet: newDateTime = " + newDateTime.millis
                )

                // A target of another type throws ClassCastException here.
                val activity = target as UserProfileEditActivity

                // Dates on the picker bounds are accepted; anything else must lie strictly inside them.
                if (!(newDateTime.millis == view.minDate || newDateTime.millis == view.maxDate) &&
                        (!newDateTime.withTimeAtStartOfDay().isAfter(view.minDate) ||
                        !newDateTime.withTimeAtStartOfDay().isBefore(view.maxDate))
                ) {
                    Glog.debug2("UserProfileEditActivity", "invalid date selected. ignore.")
                    return
                }

                Glog.debug2("UserProfileEditActivity", "onDateSet: date is valid!")

                // Set only after the bounds check passes; a rejected date returns above and leaves
                // the profile untouched.
                activity.hasChanges = true
                // Throws if no profile data is loaded; LocalDate stores the same one-based month
                // with no time part.
                activity.profileData!!.userSettingsDTO.userData.birthDate =
                    LocalDate(year, 1 + monthOfYear, dayOfMonth)
                activity.postUpdateUI(activity.profileData)
            }

            // dynamic
            1 -> {
                // Fully qualified because DatePicker already names the Android widget in this
                // file.
                val datePicker = target as com.garmin.androiddynamicsettings.app.onclickviews.DatePicker
                datePicker.transform.applyValue(
                    datePicker.settingsViewModel,
                    datePicker.viewAttrs,
                    arrayOf(year, monthOfYear + monthAdjust, dayOfMonth)
                )
            }

            // real time settings
            2 -> {
                val datePickerView = target as DatePickerView
                // When no device is connected, the choice is dropped with no update.
                if (NetworkValidator.checkDeviceConnected(datePickerView.fragment)) {
                    val transform = datePickerView.transform
                    val settingsViewModel = datePickerView.settingsViewModel
                    val viewAttributes = datePickerView.viewAttributes
                    // Ordered month, day, year to feed the Date constructor; picker values (year,
                    // 1, 29) give [2, 29, year].
                    val values = arrayOf(monthOfYear + monthAdjust, dayOfMonth, year)
                    val settingId = SettingsViewModel.getRowId(viewAttributes)
                    // A null row id skips the update.
                    if (settingId != null) {
                        settingsViewModel.updateAndNotifyObservers(
                            datePickerView.context,
                            ViewType.VIEW_DATE_PICKER,
                            settingId.toInt(),
                            Date(values[0], values[1], values[2]),
                            PickerDispatchFunction(18)
                        )
                    }
                }
            }

            else -> {
                // Covers every mode other than 0, 1 and 2.
                val setupFragment = target as DOBSetupFragment
                val newDateTime = DateTime().withDate(year, 1 + monthOfYear, dayOfMonth)
                    .withTimeAtStartOfDay()

                debug(
                    "DOBSetupFragment",
                    "showDOBDialog : onDateSet: newDateTime = " + newDateTime.millis
                )

                if (!(newDateTime.millis == view.minDate || newDateTime.millis == view.maxDate) &&
                    (!newDateTime.withTimeAtStartOfDay().isAfter(view.minDate) ||
                    !newDateTime.withTimeAtStartOfDay().isBefore(view.maxDate))
                ) {
                    debug(
                        "DOBSetupFragment",
                        "showDOBDialog : invalid date selected. ignore."
                    )
                    return
                }

                debug("DOBSetupFragment", "showDOBDialog : onDateSet: date is valid!")

                // Rebuilt without the start-of-day step, so this value carries the current clock
                // time rather than midnight.
                setupFragment.showBirthDate(DateTime().withDate(year, 1 + monthOfYear, dayOfMonth))
            }
        }
    }
}
