package com.garmin.androiddynamicsettings.app.baseviews.viewcoordinator

import androidx.appcompat.widget.SwitchCompat
import com.garmin.androiddynamicsettings.app.initialization.DynamicSettingsInitializer
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsBaseActivity
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsFragment
import com.garmin.androiddynamicsettings.app.transforms.base.Transform
import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel

/**
 * Handles switch changes
 *
 * [attachSwitchClickListener] Attaches a checked-change listener to the switch.
 */
class SwitchClickHelper {
    companion object {
        val logUtil = LogUtil("SwitchClick", "")
        /**
         * Attaches a checked-change listener to the switch when a settings activity hosts it.
         *
         * @param fragment The settings fragment hosting this view.
         * @param view The switch in the view.
         * @param settingsViewModel The settings view model.
         * @param transform The transform associated with the interaction.
         * @param viewAttrs The attribute map of the view.
         */
        fun attachSwitchClickListener(
            fragment: SettingsFragment,
            view: SwitchCompat,
            settingsViewModel: SettingsViewModel,
            transform: Transform,
            viewAttrs: Map<String, Any?>
        ) {
            // A fragment whose activity is missing or not a SettingsBaseActivity yields null. The
            // tunnel result in this branch is discarded.
            val baseActivity = fragment.activity  as? SettingsBaseActivity ?:  run {
                // The app tunnel is still resolved when no settings activity hosts the fragment
                DynamicSettingsInitializer.appTunnel
                    null
            }
            // The connection is checked on each toggle the user makes; offline, the switch goes
            // back to its earlier state. Without a settings host, no SwitchClickListener is set,
            // and the switch keeps whatever listener it had.
            if (baseActivity != null) {
                val switchClickListener = SwitchClickListener(view, transform, settingsViewModel, viewAttrs)
                view.setOnCheckedChangeListener { button, isChecked ->
                    if (!button.isPressed || baseActivity.validateInternetConnectionAndShowRelevantMessage()) {
                        switchClickListener.onCheckedChanged(button, isChecked)
                    } else {
                        button.isChecked = !isChecked
                    }
                }
            }

        }

    }
}
