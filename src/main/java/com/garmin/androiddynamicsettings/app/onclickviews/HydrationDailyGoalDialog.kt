/*
 * Supplies the daily hydration goal settings to the shared number input dialog: bounds 1 to 5000,
 * a starting value of 500, a visible unit whose text comes from the transform's state map, a
 * bounds error text, and setup for the title and description views.
 */
package com.garmin.androiddynamicsettings.app.onclickviews

import android.content.Context
import android.view.View
import com.garmin.android.apps.golf.R
import com.garmin.androiddynamicsettings.app.transforms.base.Transform
import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel

/**
 * In-place input dialog for daily hydration goal
 */
class HydrationDailyGoalDialog(
    context: Context,
    transform: Transform,
    settingsViewModel: SettingsViewModel,
    attributeMap: Map<String, Any?>
) : BaseNumberInputDialog(context, transform, settingsViewModel, attributeMap) {
    /**
     * Keeps the constructor map as a property so getUnitText can pass it to createStateMap.
     */
    val attributes: Map<String, Any?> = attributeMap
    override val logger = LogUtil(
        "HydrationDailyGoalDialog",
        "HYDRATION"
    )
    override val initialIndex = 500
    override val minValue = 1
    override val maxValue = 5000
    override val isUnitVisible = true

    /**
     * Returns an empty string when the state map is null or has no SELECTED_UNIT entry.
     */
    override suspend fun getUnitText(): String {
        transform.createStateMap(settingsViewModel, attributes, 0)?.let {
            return it["SELECTED_UNIT"]?.toString() ?: ""
        }
        return ""
    }

    /**
     * The shown bounds are one step beyond the accepted ones, so 1 and 5000 appear in the text as
     * 0 and 5001.
     */
    override val errorMessage: String get() {
        return context.getString(R.string.settings_popup_error_message_format)
            .format(context.getString(R.string.lbl_goal), (minValue - 1).toString(), (maxValue + 1).toString())
    }

    override fun configureDefaultButton() {
        val defaultButtonLabel = context.getString(R.string.lbl_daily_goal)
        titleView.text = defaultButtonLabel
    }

    override fun configureInputView() {
        descriptionView.visibility = View.VISIBLE
    }
}
