/*
 * Links a boolean switch setting to the view model and converts toggles into the on and off values
 * it stores. bindView and getDisplay read the checked state from the model, and applyValue writes
 * the mapped value under the view's "valueId". getDisplay can also write: when the view's
 * dependency is disabled, it forces the stored value to the off value.
 */
package com.garmin.androiddynamicsettings.app.transforms.custom

import android.content.Context
import android.view.View

import androidx.appcompat.widget.SwitchCompat

import com.garmin.androiddynamicsettings.app.transforms.base.Transform
import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel

class SwitchViewTransform(context: Context) : Transform(context) {

    val logger = LogUtil("SwitchViewTransform", "SWITCH")

    override fun getDisplay(
        settingsViewModel: SettingsViewModel,
        viewAttributeMap: Map<String, Any?>,
    ): String {
        val isViewDependencyEnabled = settingsViewModel.isDependentViewEnabled(viewAttributeMap)
        val switchState = settingsViewModel.isCheckedStatus(viewAttributeMap)

        return if (isViewDependencyEnabled) {
            logger.checkMessage("Enabled state : [$switchState]")
            switchState.toString()
        } else {
            // If the dependency is disabled while the switch is still checked, the off value is
            // written before "false" is returned. This keeps the stored state in line with the
            // disabled dependency.
            if (switchState) applyValue(
                settingsViewModel,
                viewAttributeMap,
                false
            )
            "false"
        }
    }

    override fun applyValue(
        settingsViewModel: SettingsViewModel,
        viewAttributeMap: Map<String, Any?>,
        o: Any?,
    ) {
        // The on value is resolved in this order: a literal "onValue" attribute, then the model
        // value under "onValueId", and finally "true". The off value is resolved the same way,
        // ending with "false".
        val onValue = if (viewAttributeMap.containsKey("onValue")) {
            viewAttributeMap["onValue"].toString()

        } else if (viewAttributeMap.containsKey("onValueId")) {
            getDataValueFromModel(settingsViewModel, viewAttributeMap["onValueId"].toString())

        } else {
            "true"
        }

        val offValue = if (viewAttributeMap.containsKey("offValue")) {
            viewAttributeMap["offValue"].toString()

        } else if (viewAttributeMap.containsKey("offValueId")) {
            getDataValueFromModel(settingsViewModel, viewAttributeMap["offValueId"].toString())

        } else {
            "false"
        }

        // A Boolean maps to the resolved on or off string. Any other value is stored as given, and
        // null is stored as "false".
        if (o != null && o is Boolean) {
            settingsViewModel.updateAndNotifyObservers(
                if (o == true) onValue else offValue,
                viewAttributeMap["valueId"].toString()
            )

        } else {
            settingsViewModel.updateAndNotifyObservers(
                o?:"false",
                viewAttributeMap["valueId"].toString()
            )
        }
    }

    override fun bindView(
        view: View,
        settingsViewModel: SettingsViewModel,
        viewAttributeMap: Map<String, Any?>,
    ) {
        // Views that are not a SwitchCompat are only logged and left unchanged.
        if (view is SwitchCompat) {
            view.isChecked = settingsViewModel.isCheckedStatus(viewAttributeMap)
        } else {
            logger.logException("Not a Switch View", null)
        }
    }
}
