/*
 * Supplies BaseNumberInputDialog with the range 0 to 99999, the total-steps title and a steps
 * error message for entering a custom stride step count, and hides the description view.
 */
package com.garmin.androiddynamicsettings.app.onclickviews

import android.content.Context
import android.view.View
import com.garmin.android.apps.golf.R
import com.garmin.androiddynamicsettings.app.transforms.base.Transform
import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel

class CustomStrideStepsDialog(
    context: Context,
    transform: Transform,
    settingsViewModel: SettingsViewModel,
    attributeMap: Map<String, Any?>
) : BaseNumberInputDialog(context, transform, settingsViewModel, attributeMap) {

    override val logger = LogUtil("CustomStrideStepsDialog", "")

    /**
     * Zero is accepted as a step count, so the error message states only the upper limit.
     */
    override val minValue = 0
    override val maxValue = 99999

    override fun configureDefaultButton() {
        titleView.text = context.getString(R.string.user_stride_total_steps)
    }

    override fun configureInputView() {
        descriptionView.visibility = View.GONE
    }

    /**
     * Unlike the distance dialog, the format gets the maximum itself, so the message shows 99999.
     */
    override val errorMessage: String get() {
        return String.format(
            context.getString(R.string.settings_error_message_with_only_upper_limit),
            context.getString(R.string.lbl_steps), maxValue.toString()
        )
    }

}
