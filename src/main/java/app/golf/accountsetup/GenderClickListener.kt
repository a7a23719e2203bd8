/*
 * Routes clicks on the gender setup screen by id: 0 and 3 skip the step, 1 and 2 pass the clicked
 * view to onGenderToggled, and 4 or any other id saves the gender.
 */
package app.golf.accountsetup

import android.view.View
import com.garmin.android.apps.golf.ui.fragments.accountsetup.GenderSetupFragment

class GenderClickListener(private val fragment: GenderSetupFragment, private val id: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> fragment.accountSetupGateway.skipStep("GenderSetupFragment")
            // onGenderToggled needs the clicked view, so v must not be null here.
            1 -> fragment.onGenderToggled(v!!)
            2 -> fragment.onGenderToggled(v!!)
            3 -> fragment.accountSetupGateway.skipStep("GenderSetupFragment")
            4 -> fragment.saveGender()
            else -> fragment.saveGender()
        }
    }
}
