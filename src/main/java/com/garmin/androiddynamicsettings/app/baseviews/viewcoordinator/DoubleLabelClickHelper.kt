package com.garmin.androiddynamicsettings.app.baseviews.viewcoordinator

import android.view.View
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsFragment
import com.garmin.androiddynamicsettings.app.transforms.base.Transform
import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel

/**
 * Handles double label clicks.
 *
 * [attachDoubleLabelClickListener] Attaches a click listener to the view.
 */
class DoubleLabelClickHelper {
    companion object {
        val logUtil = LogUtil("DoubleLabelClick", "")
        /**
         * Attaches a click listener to the view.
         *
         * @param view The clickable view.
         * @param fragment The settings fragment hosting this view.
         * @param transform The transform associated with the interaction.
         * @param settingsViewModel The settings view model.
         * @param groupId The group identifier for the view.
         * @param viewAttrs The attribute map of the view.
         */
        fun attachDoubleLabelClickListener(
            view: View,
            fragment: SettingsFragment,
            transform: Transform,
            settingsViewModel: SettingsViewModel,
            groupId: String,
            viewAttrs: Map<String, Any?>
        ) {
            // Logging only; it has no effect on the listener.
            logUtil.checkMessage("setDoubleLabelClickListener: ")

            // Replaces any earlier click listener on the view. Null transform or groupId values
            // pass through to ViewClickListener unchanged.
            view.setOnClickListener(
                ViewClickListener(fragment, settingsViewModel, viewAttrs, transform, groupId)
            )
        }
    }
}
