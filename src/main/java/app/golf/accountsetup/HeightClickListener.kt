/*
 * Handles clicks on the height setup screen by id: 0 builds a height picker, 1 clears the stored
 * height, 3 skips the step, and 2 or any other id saves the height. The picker gets the signed-in
 * user's cached measurement system and the current height, and ShowHeightDialogListener receives
 * its result.
 */
package app.golf.accountsetup

import android.view.View
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.databinding.FragmentAccountSetupHeightBinding
import com.garmin.android.apps.golf.ui.fragments.accountsetup.HeightSetupFragment
import com.garmin.android.apps.golf.ui.fragments.accountsetup.ShowHeightDialogListener
import com.garmin.android.apps.golf.ui.widget.pickers.HeightPickerDialog

class HeightClickListener(private val fragment: HeightSetupFragment, private val id: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> {
                val measurementSystem = UserBizMgr.getSignedInUserMeasurementSystemFromCache()
                // With no stored height, the picker is seeded with 176.0.
                val userSettingsHeight = fragment.userSettings?.userData?.height ?: 176.0
                // Throws if the fragment has no activity or no measurement system is cached,
                // because both are asserted non-null.
                HeightPickerDialog(
                    fragment.activity!!,
                    ShowHeightDialogListener(fragment),
                    measurementSystem!!,
                    userSettingsHeight
                )
            }
            1 -> {
                // Clearing drops the height, shows the no-value text and enables the next button.
                fragment.userSettings?.userData?.height = null
                fragment.requireBinding(null).heightBtn.text =
                    fragment.getString(R.string.no_value)
                fragment.requireBinding(null).heightBtn.contentDescription =
                    fragment.getString(R.string.lbl_height)
                fragment.requireBinding(null).nextBtn.isEnabled = true
            }
            2 -> fragment.saveHeight()
            3 -> fragment.accountSetupGateway.skipStep("HeightSetupFragment")
            else -> fragment.saveHeight()
        }
    }
}
