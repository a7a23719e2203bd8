package com.garmin.androiddynamicsettings.app.onclickviews

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.view.View.inflate
import android.widget.NumberPicker
import com.garmin.android.apps.golf.R
import com.garmin.android.library.mobileauth.ui.PickerDialogClickListener
import com.garmin.androiddynamicsettings.app.baseviews.viewcoordinator.UserDialogsHelper
import com.garmin.androiddynamicsettings.app.transforms.base.Transform
import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.garmin.androiddynamicsettings.app.util.getLifecycleScope
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import kotlinx.coroutines.launch

/**
 * Shows a dialog with a minutes picker and a seconds picker for the
 * critical swim speed setting.
 */
class CriticalSwimSpeedPicker(
    val context: Context,
    val transform: Transform,
    val settingsViewModel: SettingsViewModel,
    val viewAttrs: Map<String, Any?>
) {

    private val logger = LogUtil("CriticalSwimSpeedPicker", "CRITICAL_SWIM_SPEED")

    /**
     * Returns the popup title value from the transform's state map when it
     * is present, otherwise the transform's title.
     */
    private suspend fun getPopupTitle(): String {
        val title = transform.getTitle(settingsViewModel, viewAttrs)

        // State-map id 4 holds the title override. If the map is null, lacks the key, or the value
        // there is not a String, the transform's title is used.
        return transform.createStateMap(settingsViewModel, viewAttrs, 4)?.let {
            if (it.containsKey("POPUP_TITLE_VALUE")) {
                return it["POPUP_TITLE_VALUE"] as? String ?: title
            }
            title
        } ?: title
    }

    /**
     * Builds the minutes and seconds pickers, sets them up from the
     * transform's state and shows them in a dialog.
     */
    fun show() {
        context.getLifecycleScope().launch {
            logger.debug("show picker")

            // Inflated with no parent. The view is attached later through setView on the dialog.
            val petView: View = inflate(context, R.layout.dsl_minutes_seconds_picker, null)

            // One picker for minutes, one for seconds
            val minutesPicker = petView.findViewById<NumberPicker>(R.id.minutes_picker)
            // setupPicker launches its own coroutine, so the range and value of each picker may be
            // filled in after this call returns. Ids 1 and 2 select the minutes and seconds state.
            setupPicker(1, minutesPicker)

            val secondsPicker = petView.findViewById<NumberPicker>(R.id.seconds_picker)
            // Set before setupPicker so the seconds values are shown through this formatter from
            // the start.
            secondsPicker.setFormatter(TwoDigitFormatter(0))
            setupPicker(2, secondsPicker)

            // Each picker's change listener is given the other picker.
            minutesPicker.setOnValueChangedListener(
                MinutesSecondsSyncListener(
                    secondsPicker,
                    0
                )
            )
            secondsPicker.setOnValueChangedListener(
                MinutesSecondsSyncListener(
                    minutesPicker,
                    1
                )
            )

            val builder = AlertDialog.Builder(context, R.style.DSLBaseDialogStyle)
            // Suspends while the state map is read. The dialog is built only after the title is
            // known.
            val title = getPopupTitle()

            val dialog = builder.setTitle(title)
                    .setPositiveButton(context.getString(R.string.lbl_common_save), PickerDialogClickListener(
                            this@CriticalSwimSpeedPicker,
                            minutesPicker,
                            secondsPicker,
                            1
                    ))
                    .setView(petView)
                    .setNegativeButton(context.getString(R.string.lbl_cancel), null)
                    .create()

            UserDialogsHelper.showInContext(dialog, context)
        }
    }


    private fun setupPicker(viewId: Int, numberPicker: NumberPicker) {
        context.getLifecycleScope().launch {
            logger.debug("setup view: viewId=[$viewId]")

            transform.createStateMap(settingsViewModel, viewAttrs, viewId)?.let {
                // A range needs both bounds. A bound that is present but not an Int becomes 0.
                if (it.containsKey("MINIMUM_VALUE") && it.containsKey("MAXIMUM_VALUE")) {
                    // Set min
                    numberPicker.minValue = (it["MINIMUM_VALUE"] as? Int) ?: 0

                    // Set max
                    numberPicker.maxValue = (it["MAXIMUM_VALUE"] as? Int) ?: 0

                    // Set current value, if it exists.
                    if (it.containsKey("SELECTED_VALUE")) {
                        // Applied after min and max so that NumberPicker holds the value inside
                        // the range just set.
                        numberPicker.value = (it["SELECTED_VALUE"] as? Int) ?: 0
                    }
                } else {
                    // Without a full range the picker is hidden. If the state map is null, the
                    // picker is left as inflated.
                    numberPicker.visibility = View.GONE
                }
            }
        }
    }

}
