/*
 * Converts a 12-hour time-picker result into seconds after midnight and stores it as the bed time.
 * The picker value is a list of hour, minute and a 0/1 PM flag. Before writing, the view's
 * dependencies are searched for the stored wake time. If the two times are equal, an error dialog
 * is shown and nothing is written.
 */
package com.garmin.androiddynamicsettings.app.transforms.custom

import android.content.Context
import android.content.DialogInterface

import com.garmin.android.apps.golf.R
import com.garmin.androiddynamicsettings.app.baseviews.viewcoordinator.UserDialogsHelper
import com.garmin.androiddynamicsettings.app.util.Conversions
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel

import java.util.concurrent.TimeUnit

class SleepBedTimeTransform(context: Context) : TimePickerTransform(context) {
    /**
     * A value that is not a List is ignored. The list elements must be Numbers in the order hour,
     * minute, PM flag, or the casts throw.
     */
    override fun applyValue(
        settingsViewModel: SettingsViewModel,
        viewAttributeMap: Map<String, Any?>,
        o: Any?,
    ) {
        (o as? List<*>)?.let { time ->
            var hour = (time[0] as Number).toInt()
            val minute = (time[1] as Number).toInt()
            val isPM = (time[2] as Number).toInt()
            // Midnight case: 12 with the AM flag becomes hour 0, so 12:30 AM gives 1800 seconds.
            if (isPM == 0 && hour == 12) {
                hour = 0
            }
            // PM adds 12 hours except at noon. For example, 1:15 PM gives 3600 + 900 + 43200 =
            // 48300, while 12:15 PM gives 43200 + 900 = 44100.
            val seconds =
                TimeUnit.HOURS.toSeconds(hour.toLong()) + TimeUnit.MINUTES.toSeconds(minute.toLong()) + if ((isPM == 1 && hour != 12)) {
                    TimeUnit.HOURS.toSeconds(12)
                } else {
                    0L
                }

            var overlap = false

            val dependentViewResponse = settingsViewModel.getDependencies(viewAttributeMap)
            // Only the dependency with id "wakeTime" is checked. Its stored value is parsed as a
            // long and compared with the new seconds, so an identical bed and wake time counts as
            // overlap.
            dependentViewResponse?.forEach { dep ->
                if (dep["id"] == ("wakeTime")) {
                    val globalDeviceId = dep["valueId"].toString()
                    val dependentViewValue =
                        settingsViewModel.getDataValue(globalDeviceId)
                    dependentViewValue?.let {
                        if (Conversions.parseLongOrMinusOne(it) == seconds) {
                            overlap = true
                        }
                    }
                }
            }

            if (overlap) {
                // The sleep title and then the awake label are formatted into the shared
                // validation message, and the OK button only cancels the dialog.
                UserDialogsHelper.showDialog(
                    context,
                    context.getString(R.string.sleep_time_label),
                    String.format(
                        context.getString(R.string.sleep_validation_error_message),
                        context.getString(R.string.sleep_title),
                        context.getString(R.string.sleep_lbl_awake)
                    ),
                    Pair(context.getString(R.string.lbl_ok)) { dialog: DialogInterface, _: Int ->
                        dialog.cancel()
                    }
                ).also {
                    UserDialogsHelper.showInContext(it, context)
                }
                // Returning here keeps the previous bed time in the model.
                return
            }

            // The time is stored as a Long number of seconds under the view's "valueId".
            settingsViewModel.updateAndNotifyObservers(
                seconds,
                viewAttributeMap["valueId"].toString()
            )
        }
    }
}
