/*
 * Receives times chosen in time pickers and stores them, with the id deciding what fragment must
 * be. Ids 0 and 1 expect a SleepSetupFragment and write the sleep or wake time to the fragment,
 * its button, the user settings and the device settings, in seconds since midnight. Any other id
 * expects a TODPickerView and passes the seconds to its settings view model when the device is
 * connected.
 */
package app.golf.accountsetup

import android.app.TimePickerDialog
import android.widget.TimePicker
import com.garmin.android.apps.golf.databinding.FragmentAccountSetupSleepBinding
import com.garmin.android.apps.golf.dto.gc.SleepTimeDTO
import com.garmin.android.apps.golf.ui.fragments.accountsetup.SleepSetupFragment
import com.garmin.android.apps.ui.patterns.picker.PickerDispatchFunction
import com.garmin.realtimesettings.app.baseviews.doublelabel.todpicker.TODPickerView
import com.garmin.realtimesettings.app.constants.ViewType
import com.garmin.realtimesettings.app.util.NetworkValidator
import com.garmin.realtimesettings.app.viewmodel.SettingsViewModel
import org.joda.time.LocalTime
import java.util.concurrent.TimeUnit

/**
 * fragment is typed Any and cast per id, so pairing an id with the wrong kind of object throws
 * ClassCastException.
 */
class SleepTimePickerListener(private val fragment: Any, private val id: Int) :
    TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minuteOfHour: Int) {
        when(id) {
            0 -> {
                (fragment as SleepSetupFragment).let { fragment ->
                    fragment.sleepTime = LocalTime(hourOfDay, minuteOfHour)
                    fragment.updateTimeButton(fragment.requireBinding(null).sleepBtn, fragment.sleepTime!!)

                    // Seconds since midnight: for example, 22:30 gives 22 × 3600 + 30 × 60 =
                    // 81000.
                    var seconds =
                        TimeUnit.HOURS.toSeconds(hourOfDay.toLong()) + TimeUnit.MINUTES.toSeconds(minuteOfHour.toLong())
                    fragment.userSettings?.userSleep?.sleepTime = seconds

                    // A sleep record is created in the device settings when none exists yet, so
                    // the time is always stored there.
                    fragment.deviceSettings?.let { deviceSettings ->
                        if (deviceSettings.sleep == null) deviceSettings.sleep = SleepTimeDTO()
                        deviceSettings.sleep?.sleepTime = seconds
                    }
                    // The next button is enabled only once both times are set, whichever picker
                    // finishes second.
                    if (fragment.wakeTime != null) {
                        fragment.requireBinding(null).nextBtn.isEnabled = true
                        if (fragment.forcePersonalData) fragment.setupNextButton()
                    }
                }
            }
            1 -> {
                (fragment as SleepSetupFragment).let {
                    it.wakeTime = LocalTime(hourOfDay, minuteOfHour)

                    var seconds =
                        TimeUnit.HOURS.toSeconds(hourOfDay.toLong()) + TimeUnit.MINUTES.toSeconds(minuteOfHour.toLong())
                    fragment.updateTimeButton(fragment.requireBinding(null).wakeBtn, fragment.wakeTime!!)

                    fragment.userSettings?.userSleep?.wakeTime = seconds
                    fragment.deviceSettings?.let { deviceSettings ->
                        if (deviceSettings.sleep == null) deviceSettings.sleep = SleepTimeDTO()
                        deviceSettings.sleep?.wakeTime = seconds
                    }
                    // Mirrors the sleep branch: the next button turns on only once the sleep time
                    // is also set.
                    if (fragment.sleepTime != null) {
                        fragment.requireBinding(null).nextBtn.isEnabled = true
                        if (fragment.forcePersonalData) fragment.setupNextButton()
                    }
                }
            }
            else -> {
                (fragment as TODPickerView).let {
                    // Without a connected device, the chosen time is dropped and nothing is
                    // updated.
                    if (NetworkValidator.checkDeviceConnected(it.fragment)) {
                        var seconds = TimeUnit.HOURS.toSeconds(hourOfDay.toLong()) + TimeUnit.MINUTES
                            .toSeconds(minuteOfHour.toLong())
                        // No update is sent when the view's attributes yield no row id.
                        val rowId = SettingsViewModel.getRowId(it.viewAttributeMap)
                        if (rowId != null) {
                            // The Long seconds are turned into an Int through their decimal text;
                            // 7:05 gives 25500, and the largest possible value, at 23:59, is
                            // 86340.
                            it.settingsViewModel.updateAndNotifyObservers(
                                it.transform.context,
                                ViewType.VIEW_TIME_OF_DAY_PICKER,
                                rowId,
                                seconds.toString().toInt(),
                                { PickerDispatchFunction(18)(it) })
                        }
                    } else {
                        // Device is not connected, so no device operation is done.
                    }
                }
            }
        }
    }

}
