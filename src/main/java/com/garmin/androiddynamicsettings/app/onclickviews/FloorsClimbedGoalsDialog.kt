/*
 * Supplies the floors-climbed goal settings to the shared number input dialog: fixed bounds 0 to
 * 999, a starting value of 10, a visible default button, a bounds error text, and setup for the
 * title and description views.
 */
package com.garmin.androiddynamicsettings.app.onclickviews

import android.content.Context
import android.view.View
import com.garmin.android.apps.golf.R
import com.garmin.androiddynamicsettings.app.transforms.base.Transform
import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel

/**
 * Popup dialog for daily floors climbed
 */
class FloorsClimbedGoalsDialog(
    context: Context,
    transform: Transform,
    settingsViewModel: SettingsViewModel,
    attributeMap: Map<String, Any?>
) : BaseNumberInputDialog(context, transform, settingsViewModel, attributeMap) {
    override val logger = LogUtil("FloorsClimbedGoalsDialog", "FLOORS_CLIMBED")
    override val initialIndex = 10
    override val minValue = 0
    override val maxValue = 999
    override val isDefaultButtonVisible = true

    /**
     * Rebuilt on each read from a format string filled with the goal label and the two bounds as
     * plain strings, here 0 and 999.
     */
    override val errorMessage: String get() {
        return context.getString(R.string.settings_popup_error_message_format)
            .format(context.getString(R.string.lbl_goal), minValue.toString(), maxValue.toString())
    }

    /**
     * This override sets the dialog's title view, not a button, to the daily floors climbed label.
     */
    override fun configureDefaultButton() {
        val defaultButtonLabel = context.getString(R.string.user_settings_daily_floors_climbed)
        titleView.text = defaultButtonLabel
    }

    override fun configureInputView() {
        descriptionView.visibility = View.VISIBLE
    }
}
