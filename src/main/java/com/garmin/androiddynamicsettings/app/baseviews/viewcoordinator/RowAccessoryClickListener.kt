/*
 * Handles taps on a settings row's accessory views: the header help action and the remove-value
 * label. A tap does anything only when the fragment's activity is a SettingsBaseActivity whose
 * internet check passes. The listener then branches on the id of the view it was built with. Help
 * asks the view model for a child and navigates to it. Remove either clears a hydration container
 * with an empty list or has ViewCoordinatorUtility notify that the value changed.
 */
package com.garmin.androiddynamicsettings.app.baseviews.viewcoordinator

import android.view.View
import com.garmin.android.apps.golf.R
import com.garmin.androiddynamicsettings.app.initialization.DynamicSettingsInitializer
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsBaseActivity
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsFragment
import com.garmin.androiddynamicsettings.app.transforms.base.Transform
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel

class RowAccessoryClickListener(
    private val view: View,
    private val fragment: SettingsFragment,
    private val transform: Transform?,
    private val settingsViewModel: SettingsViewModel,
    private val transformType: String?,
    private val viewAttrs: Map<String, Any?>
) : View.OnClickListener
{
    // The clicked view parameter is ignored; the branch comes from the view passed to the
    // constructor.
    override fun onClick(v: View?)
    {
        val settingsActivity = fragment.activity as? SettingsBaseActivity
        // A null activity also makes this comparison pass, so a missing activity and a failed
        // connection check both end the click here.
        if (settingsActivity?.validateInternetConnectionAndShowRelevantMessage() != true) {
            if (settingsActivity == null) {
                DynamicSettingsInitializer.appTunnel
            }
            return
        }

        when (view.id) {
            R.id.header_action_text_view -> {
                ItemClickHelper.logUtil.debug("setRowAccessoryClickListener: Help clicked.")
                // The help page opens only when the view model resolves a child for these
                // attributes.
                settingsViewModel.getChild(viewAttrs)?.let { child ->
                    ViewCoordinatorUtility.navigateToChildren(fragment, settingsViewModel, viewAttrs, child)
                }
            }
            R.id.remove_value_text_view -> {
                ItemClickHelper.logUtil.debug("setRowAccessoryClickListener: Remove clicked.")
                // Tracks whether a removal already ran, so each click performs exactly one. With a
                // transform and a type, the type's branch runs. With a transform but no type, the
                // notify inside the let runs. With no transform, the notify below runs.
                var valueWasRemoved = false
                transform?.let {
                    if (transformType != null) {
                        ItemClickHelper.logUtil.checkMessage("setDoubleLabelClickListener: Got transform type $transformType")
                        when (transformType) {
                            // Hydration containers are cleared by applying an empty list
                            "hydrationContainer" -> {
                                it.applyValue(settingsViewModel, viewAttrs, listOf<Any>())
                            }
                            else -> {
                                ViewCoordinatorUtility.notifyValueChanged(settingsViewModel, viewAttrs)
                            }
                        }
                        valueWasRemoved = true
                    }
                    if (!valueWasRemoved) {
                        ViewCoordinatorUtility.notifyValueChanged(settingsViewModel, viewAttrs)
                    }
                    valueWasRemoved = true
                }
                if (!valueWasRemoved) {
                    ViewCoordinatorUtility.notifyValueChanged(settingsViewModel, viewAttrs)
                }
            }
        }
    }
}
