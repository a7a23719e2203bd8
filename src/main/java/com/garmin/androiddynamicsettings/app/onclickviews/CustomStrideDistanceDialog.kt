/*
 * Supplies BaseNumberInputDialog with the range 1 to 99999, the measured-distance title and a
 * distance error message for entering a custom stride distance, and hides the description view.
 */
package com.garmin.androiddynamicsettings.app.onclickviews

import android.content.Context
import android.view.View
import com.garmin.android.apps.golf.R
import com.garmin.androiddynamicsettings.app.transforms.base.Transform
import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel

class CustomStrideDistanceDialog(
    context: Context,
    transform: Transform,
    settingsViewModel: SettingsViewModel,
    attributeMap: Map<String, Any?>
) : BaseNumberInputDialog(context, transform, settingsViewModel, attributeMap) {

    override val logger = LogUtil("CustomStrideDistanceDialog", "")

    /**
     * Zero is excluded here, while the steps dialog accepts 0.
     */
    override val minValue = 1
    override val maxValue = 99999

    override fun configureDefaultButton() {
        titleView.text = context.getString(R.string.user_stride_measured_distance)
    }

    override fun configureInputView() {
        descriptionView.visibility = View.GONE
    }

    /**
     * The format gets one below the minimum and one above the maximum, so the message shows 0 and
     * 100000 rather than 1 and 99999.
     */
    override val errorMessage: String get() {
        return String.format(
            context.getString(R.string.settings_popup_error_message_format),
            context.getString(R.string.lbl_distance),
            (minValue - 1).toString(),
            (maxValue + 1).toString()
        )
    }

}
