/*
 * Converts a 12-hour time-picker result into seconds after midnight and stores it as the wake
 * time. The view's dependencies are searched for the stored bed time, and an error dialog blocks
 * the write when the two times match. The logic mirrors the bed-time transform, with the
 * dependency id and the dialog labels swapped.
 */
package com.garmin.androiddynamicsettings.app.transforms.custom

import android.content.Context
import android.content.DialogInterface

import com.garmin.android.apps.golf.R
import com.garmin.androiddynamicsettings.app.baseviews.viewcoordinator.UserDialogsHelper
import com.garmin.androiddynamicsettings.app.util.Conversions
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel

import java.util.concurrent.TimeUnit

class SleepWakeTimeTransform(context: Context) : TimePickerTransform(context) {
    /**
     * Non-list input is ignored, and the elements must be Numbers in the order hour, minute, PM
     * flag.
     */
    override fun applyValue(
        settingsViewModel: SettingsViewModel,
        viewAttributeMap: Map<String, Any?>,
        o: Any?,
    ) {
        (o as? List<*>)?.let { time ->
            var hour = (time[0] as Number).toInt()
            val minutes = (time[1] as Number).toInt()
            val isPM = (time[2] as Number).toInt()
            // With the AM flag, 12 maps to hour 0, so 12:05 AM gives 300 seconds.
            if (isPM == 0 && hour == 12) {
                hour = 0
            }
            // Noon stays 43200 seconds, while 7:30 PM gives 25200 + 1800 + 43200 = 70200.
            val seconds =
                TimeUnit.HOURS.toSeconds(hour.toLong()) + TimeUnit.MINUTES.toSeconds(minutes.toLong()) + if ((isPM == 1 && hour != 12)) {
                    TimeUnit.HOURS.toSeconds(12)
                } else {
                    0L
                }

            var overlap = false

            val dependentViewResponse = settingsViewModel.getDependencies(viewAttributeMap)
            // Only the "bedTime" dependency is compared. Its stored value is parsed as a long and
            // checked against the new seconds.
            dependentViewResponse?.forEach { dep ->
                if (dep["id"] == ("bedTime")) {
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
                // The awake label comes first and the sleep title second, which is the reverse of
                // the bed-time dialog.
                UserDialogsHelper.showDialog(
                    context,
                    context.getString(R.string.sleep_wake_time),
                    String.format(
                        context.getString(R.string.sleep_validation_error_message),
                        context.getString(R.string.sleep_lbl_awake),
                        context.getString(R.string.sleep_title)
                    ),
                    Pair(context.getString(R.string.lbl_ok)) { dialog: DialogInterface, _: Int ->
                        dialog.cancel()
                    }
                ).also {
                    UserDialogsHelper.showInContext(it, context)
                }
                // Returning here leaves the stored wake time unchanged.
                return
            }

            // The time is written as seconds under the view's "valueId".
            settingsViewModel.updateAndNotifyObservers(
                seconds,
                viewAttributeMap["valueId"].toString()
            )
        }
    }
}
