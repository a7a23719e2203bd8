/*
 * Reads the selected date, the maximum date and an optional minimum date from the transform's
 * state map, then shows a themed DatePickerDialog bounded by them, with SettingsDateSetListener
 * receiving the chosen date. The work runs in a coroutine on the context's lifecycle scope, so
 * showDatePicker returns before the dialog appears. A missing map, or a map without a selected or
 * maximum date, is logged and no dialog is shown.
 */
package com.garmin.androiddynamicsettings.app.onclickviews

import android.app.DatePickerDialog
import android.content.Context
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.activities.settings.SettingsDateSetListener
import com.garmin.androiddynamicsettings.app.baseviews.viewcoordinator.UserDialogsHelper
import com.garmin.androiddynamicsettings.app.transforms.base.Transform
import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.garmin.androiddynamicsettings.app.util.getLifecycleScope
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class DatePicker(
    val context: Context,
    val transform: Transform,
    val settingsViewModel: SettingsViewModel,
    val viewAttrs: Map<String, Any?>
) {

    private val logger = LogUtil("DatePicker", "")

    fun showDatePicker() {
        context.getLifecycleScope().launch {
            logger.debug("showDatePicker: ")

            // State is requested with view id 0, and a null map falls through to the elvis branch
            // and is logged.
            transform.createStateMap(settingsViewModel, viewAttrs, 0)?.let {
                if (it.containsKey("SELECTED_VALUE") && it.containsKey("MAXIMUM_VALUE")) {
                    // If a present key holds a value that is not a DateTime, these casts throw.
                    // Only the minimum may be absent or null.
                    val currentDate = it["SELECTED_VALUE"] as DateTime
                    val minDate = it["MINIMUM_VALUE"] as DateTime?
                    val maxDate = it["MAXIMUM_VALUE"] as DateTime

                    // Joda months run from 1 to 12 and the dialog expects 0 to 11, so March (3) is
                    // passed as 2.
                    DatePickerDialog(
                            context,
                            R.style.DSLDatePickerDialogStyle,
                            SettingsDateSetListener(this@DatePicker, 1),
                            currentDate.year,
                            currentDate.monthOfYear - 1,
                            currentDate.dayOfMonth).apply {
                        minDate?.let { datePicker.minDate = it.millis }
                        datePicker.maxDate = maxDate.millis
                    }.also { UserDialogsHelper.showInContext(it, context) }
                } else {
                    val errorMessage = "Metadata from transform does not have selected or max date: $it"
                    logger.logException(errorMessage, null)
                }
            } ?: logger.logException("Couldn't parse metadata from transform", null)
        }
    }

}
