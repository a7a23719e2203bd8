package com.garmin.androiddynamicsettings.app.baseviews.viewcoordinator

import com.garmin.android.apps.golf.ui.activities.ClickDispatchListener
import com.garmin.androiddynamicsettings.app.baseviews.views.BaseUIComponent
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsFragment
import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel

/**
 * Handles single label clicks.
 *
 * [attachSingleLabelClickListener] Attaches a click listener to the view.
 */
class SingleLabelClickHelper {
    companion object {
        val logUtil = LogUtil("SingleLabelClick", "")

        /**
         * Attaches a click listener to the view.
         *
         * @param fragment The settings fragment hosting this view.
         * @param view The clickable view.
         * @param settingsViewModel The settings view model.
         * @param viewAttrs The attribute map of the view.
         */
        fun attachSingleLabelClickListener(
            fragment: SettingsFragment,
            view: BaseUIComponent,
            settingsViewModel: SettingsViewModel,
            viewAttrs: Map<String, Any?>
        ) {
            logUtil.checkMessage("setSingleLabelClickListener: ")

            // Unlike the other helpers, no transform or group id reaches this listener. It gets
            // only the fragment, view model and attributes. Setting it replaces any earlier click
            // listener.
            view.setOnClickListener(
                ClickDispatchListener(fragment, settingsViewModel, viewAttrs, 4)
            )
        }
    }
}
