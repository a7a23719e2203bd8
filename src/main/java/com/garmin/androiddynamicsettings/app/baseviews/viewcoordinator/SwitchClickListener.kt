/*
 * Reacts to a settings switch changing state. For the acclimation and sleep-tracking switches it
 * posts the new value through PulseOxSleepTransform, and does nothing when the transform is some
 * other type. For any other switch, a pressed change is written with applyValue. An unpressed
 * change is answered by rebinding the switch from the transform.
 */
package com.garmin.androiddynamicsettings.app.baseviews.viewcoordinator

import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import com.garmin.android.apps.golf.R
import com.garmin.androiddynamicsettings.app.transforms.base.Transform
import com.garmin.androiddynamicsettings.app.transforms.custom.PulseOxSleepTransform
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel

class SwitchClickListener(
    private val switchView: SwitchCompat,
    private val transform: Transform,
    private val settingsViewModel: SettingsViewModel,
    private val viewAttrs: Map<String, Any?>
):  CompoundButton.OnCheckedChangeListener
{
    // The branch comes from the switch captured at construction, not from the button argument.
    // isPressed on the button is what separates a touch from a change made in code.
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (switchView.id) {
            R.id.acclimation_switch_view -> {
                (transform as? PulseOxSleepTransform)?.let {
                    // Unpressed changes to this switch are ignored, so setting its state in code
                    // does not post a value.
                    if (button.isPressed) {
                        SwitchClickHelper.logUtil.checkMessage("acclimationSwitchView called when pressed: isChecked=[$isChecked]")
                        it.postAcclimationValue(
                            settingsViewModel,
                            viewAttrs,
                            isChecked
                        )
                    }
                }
            }
            R.id.sleep_tracking_switch_view -> {
                (transform as? PulseOxSleepTransform)?.let {
                    if (button.isPressed) {
                        SwitchClickHelper.logUtil.checkMessage("acclimationSwitchView called when pressed: isChecked=[$isChecked]")
                        it.postSleepTrackingValue(
                            settingsViewModel,
                            viewAttrs,
                            isChecked
                        )
                    }
                }
            }
            else -> {
                if (button.isPressed) {
                    SwitchClickHelper.logUtil.checkMessage("setOnCheckedChangeListener called when pressed: isChecked=[$isChecked]")
                    transform.applyValue(settingsViewModel, viewAttrs, isChecked)
                } else {
                    SwitchClickHelper.logUtil.checkMessage("onChangeListener called without pressing, isChecked=[$isChecked]")
                    // A change made without a press is not saved; rebinding sets the switch back
                    // to what the transform reports from the view model.
                    transform.bindView(switchView, settingsViewModel, viewAttrs)
                }
            }
        }
    }
}
