/*
 * Handles the account-setup weight screen's clicks, with the integer action choosing between
 * opening the weight picker, clearing the weight, skipping the step and saving. It reads and
 * writes the fragment's userSettings and view binding directly, so the fragment must have its view
 * and activity attached when a click arrives.
 */
package app.golf.accountsetup

import android.view.View
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.databinding.FragmentAccountSetupWeightBinding
import com.garmin.android.apps.golf.ui.fragments.accountsetup.WeightChangedListener
import com.garmin.android.apps.golf.ui.fragments.accountsetup.WeightSetupFragment
import com.garmin.android.apps.golf.ui.widget.pickers.WeightPickerDialog

class WeightSetupClickListener(
    private val fragment: WeightSetupFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val currentUserMeasurementSystem = UserBizMgr.getSignedInUserMeasurementSystemFromCache()
                // Stored weight is in grams; fall back to a default weight in kg
                val existingWeightKg = (fragment.userSettings?.userData?.weight?.let { it / 1000.0 } ?: 88.4505)
                
                WeightPickerDialog(
                    fragment.requireActivity(), 
                    WeightChangedListener(fragment), 
                    currentUserMeasurementSystem!!, 
                    existingWeightKg
                )
                return
            }
            1 -> {
                val userSettings = fragment.userSettings
                val userData = userSettings?.userData
                // Clearing touches only the in-memory user data; if userSettings or userData is
                // null nothing is cleared, yet the button text and Next state below are still
                // reset.
                userData?.weight = null
                
                val fragmentBinding = fragment.requireBinding(null)
                (fragmentBinding as FragmentAccountSetupWeightBinding).weightBtn.text = fragment.getString(R.string.no_value)
                val fragmentBinding2 = fragment.requireBinding(null)
                (fragmentBinding2 as FragmentAccountSetupWeightBinding).weightBtn.contentDescription = fragment.getString(R.string.lbl_weight)
                val fragmentBinding3 = fragment.requireBinding(null)
                (fragmentBinding3 as FragmentAccountSetupWeightBinding).nextBtn.setEnabled(true)
                return
            }
            2 -> {
                fragment.accountSetupGateway.skipStep("WeightSetupFragment")
                return
            }
            3 -> {
                // Action 3 and any unlisted action both save.
                fragment.saveWeight()
                return
            }
            else -> {
                fragment.saveWeight()
                return
            }
        }
    }
}
