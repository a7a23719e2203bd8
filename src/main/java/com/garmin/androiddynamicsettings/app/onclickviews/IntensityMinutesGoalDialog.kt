/*
 * Supplies the daily intensity minutes goal settings to the shared number input dialog: bounds 150
 * to 9999 with a starting value of 150, a visible default button, a bounds error text, and setup
 * for the title and description views.
 */
package com.garmin.androiddynamicsettings.app.onclickviews

import android.content.Context
import android.view.View
import com.garmin.android.apps.golf.R
import com.garmin.androiddynamicsettings.app.transforms.base.Transform
import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import java.text.NumberFormat

/**
 * Popup dialog for daily intensity minutes goal
 */
class IntensityMinutesGoalDialog(
    context: Context,
    transform: Transform,
    settingsViewModel: SettingsViewModel,
    attributeMap: Map<String, Any?>
) : BaseNumberInputDialog(context, transform, settingsViewModel, attributeMap) {
    override val logger = LogUtil("IntensityMinutesGoalDialog", "INTENSITY_MINUTES")
    override val initialIndex = 150
    override val minValue = 150
    override val maxValue = 9999
    override val isDefaultButtonVisible = true
    /**
     * Integer formatter for the device's default locale, used only for the maximum in the error
     * text.
     */
    val numberFormat = NumberFormat.getIntegerInstance()

    /**
     * Only the maximum is formatted for the locale, so in an English locale the text gets 150 and
     * 9,999.
     */
    override val errorMessage: String get() {
        return context.getString(R.string.msg_intensity_minutes_goal_must_be_between)
            .format(minValue.toString(), numberFormat.format(maxValue))
    }

    override fun configureDefaultButton() {
        val defaultButtonLabel = context.getString(R.string.title_intensity_minutes_edit_dialog)
        titleView.text = defaultButtonLabel
    }

    override fun configureInputView() {
        descriptionView.visibility = View.VISIBLE
    }
}
