package com.garmin.androiddynamicsettings.app.baseviews.viewcoordinator

import com.garmin.androiddynamicsettings.app.baseviews.views.StyledTextView
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsFragment
import com.garmin.androiddynamicsettings.app.transforms.base.Transform
import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel

/**
 * Handles row accessory clicks.
 * [attachRowAccessoryClickListener] Attaches a click listener to the accessory view.
 */
class ItemClickHelper {
    companion object {
        val logUtil = LogUtil("ItemClick", "")

        /**
         * Attaches a click listener to the accessory view.
         *
         * @param fragment The settings fragment hosting this view.
         * @param view The accessory view.
         * @param groupId The group identifier for the view.
         * @param transform The transform associated with the interaction.
         * @param settingsViewModel The settings view model.
         * @param viewAttrs The attribute map of the view.
         */
        fun attachRowAccessoryClickListener(
            fragment: SettingsFragment,
            view: StyledTextView,
            groupId: String?,
            transform: Transform?,
            settingsViewModel: SettingsViewModel,
            viewAttrs: Map<String, Any?>
        ) {
            // Logging only; it has no effect on the listener.
            logUtil.checkMessage("setRowAccessoryClickListener: ")

            // The accessory view is passed to its own listener as well as being the click target.
            // This replaces any earlier click listener, and a null transform or groupId passes
            // through unchanged.
            view.setOnClickListener(
                RowAccessoryClickListener(
                    view,
                    fragment,
                    transform,
                    settingsViewModel,
                    groupId,
                    viewAttrs
                )
            )
        }
    }
}
