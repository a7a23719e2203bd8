/*
 * Handles clicks on the sleep setup screen by id: 0 and 1 open time pickers for the sleep and wake
 * times, 2 and 3 pass the clicked view to onDndToggled, 4 skips the step, and any other id saves
 * the sleep time.
 */
package app.golf.accountsetup

import android.app.TimePickerDialog
import android.text.format.DateFormat
import android.view.View
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.fragments.accountsetup.SleepSetupFragment

class SleepClickListener(private val fragment: SleepSetupFragment, private val id: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            // The picker opens only when sleepTime is already set, and otherwise the click does
            // nothing. It starts at that time and follows the system 12/24-hour setting.
            0 ->
                (fragment.sleepTime?.let { startOfDay ->
                    TimePickerDialog(
                        fragment.context,
                        R.style.AlertDialogTheme,
                        fragment.sleepTimeListener,
                        fragment.sleepTime!!.hourOfDay,
                        startOfDay.minuteOfHour,
                        DateFormat.is24HourFormat(fragment.activity)
                    )
                })?.show()
            // Same as the sleep picker, but for wakeTime, with wakeTimeListener receiving the
            // chosen time.
            1 -> (fragment.wakeTime?.let { startOfDay ->
                TimePickerDialog(
                    fragment.context,
                    R.style.AlertDialogTheme,
                    fragment.wakeTimeListener,
                    fragment.wakeTime!!.hourOfDay,
                    startOfDay.minuteOfHour,
                    DateFormat.is24HourFormat(fragment.activity)
                )
            })?.show()
            2 -> fragment.onDndToggled(v!!)
            3 -> fragment.onDndToggled(v!!)
            4 -> fragment.accountSetupGateway.skipStep("SleepSetupFragment")
            else -> fragment.saveSleepTime()
        }
    }
}
