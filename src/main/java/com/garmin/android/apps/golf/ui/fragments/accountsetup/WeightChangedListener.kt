/*
 * Forwards the weight chosen in the picker dialog to WeightSetupFragment.displayWeight, scaling it
 * by 1000 (72.5 becomes 72500); a null value is passed on as null.
 */
package com.garmin.android.apps.golf.ui.fragments.accountsetup

import com.garmin.android.apps.golf.ui.widget.pickers.WeightPickerDialog

class WeightChangedListener(val fragment: WeightSetupFragment) : WeightPickerDialog.OnWeightChangedListener {

    override fun onWeightChanged(weightInKg: Double?) {
        weightInKg?.run {
            fragment.displayWeight(this * 1000)
        } ?: run {
            fragment.displayWeight(null)
        }
    }
}
