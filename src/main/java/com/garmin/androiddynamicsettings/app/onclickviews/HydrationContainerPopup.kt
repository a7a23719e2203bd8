/*
 * Builds and shows an OK/Cancel dialog with a text field and a number picker for a hydration
 * container setting. The layout is inflated first. A coroutine then fills both views from the
 * transform's state map for view id 0, but launch does not wait for it, so the dialog is created
 * and shown with the same view objects and their values may arrive after it is built. On OK, the
 * text field and picker go to PickerDialogClickListener together with this popup.
 */
package com.garmin.androiddynamicsettings.app.onclickviews

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import com.garmin.android.apps.golf.R
import com.garmin.android.library.mobileauth.ui.PickerDialogClickListener
import com.garmin.androiddynamicsettings.app.baseviews.viewcoordinator.UserDialogsHelper
import com.garmin.androiddynamicsettings.app.transforms.base.Transform
import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.garmin.androiddynamicsettings.app.util.getLifecycleScope
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import kotlinx.coroutines.launch

class HydrationContainerPopup(
    val context: Context,
    val transform: Transform,
    val settingsViewModel: SettingsViewModel,
    val viewAttrs: Map<String, Any?>
) {

    /**
     * The possible values provided by attrs file.
     */
    var possibleValues: Array<String>? = null

    val logger = LogUtil("HydrationContainerPopup", "HYDRATION")

    fun showHydrationPopup() {
        logger.checkMessageAlt("showHydrationPopup: ")

        val containerInflater = View.inflate(context, R.layout.dsl_hydration_containers, null)
        val editText = containerInflater.findViewById<EditText>(R.id.hydration_input_field)

        val numberPickerContainer =
            containerInflater.findViewById<NumberPicker>(R.id.hydration_number_picker_1)

        context.getLifecycleScope().launch {
            logger.checkMessageAlt("frameHydrationPopup: ")
            transform.createStateMap(settingsViewModel, viewAttrs, 0)?.let {

                if (it.containsKey("MINIMUM_VALUE") and it.containsKey("MAXIMUM_VALUE")) {
                    numberPickerContainer.minValue = it["MINIMUM_VALUE"] as Int
                    numberPickerContainer.maxValue = it["MAXIMUM_VALUE"] as Int

                    if (it.containsKey("POSSIBLE_VALUES")) {
                        possibleValues = it["POSSIBLE_VALUES"] as? Array<String>
                        // Labels replace the numeric rows; NumberPicker requires at least maxValue
                        // - minValue + 1 labels.
                        numberPickerContainer.displayedValues = possibleValues
                    }

                    if (it.containsKey("SELECTED_VALUE")) {
                        // The picker position comes from SELECTED_UNIT while the text field gets
                        // SELECTED_VALUE, so both entries must be present and the unit must be an
                        // Int.
                        numberPickerContainer.value = it["SELECTED_UNIT"] as Int
                        val selectedValue = it["SELECTED_VALUE"].toString()
                        editText.setText(selectedValue)
                        // Puts the cursor after the prefilled text, for example after the fourth
                        // character for a value of 1000.
                        editText.setSelection(selectedValue.length)
                    }

                } else {
                    numberPickerContainer.visibility = View.GONE
                }
            }
        }

        val alertDialog = AlertDialog.Builder(context, R.style.DSLBaseDialogStyle)
            .setTitle(transform.getTitle(settingsViewModel, viewAttrs))
            .setPositiveButton(
                context.getString(R.string.lbl_ok),
                PickerDialogClickListener(
                    this,
                    editText,
                    numberPickerContainer,
                    3
                )
            )
            .setNegativeButton(context.getString(R.string.lbl_cancel), null)
            .setView(containerInflater)
            .create()

        UserDialogsHelper.showInContext(alertDialog, context)
    }

}
