/*
 * Forwards each height chosen in a HeightPickerDialog, null included, to the given fragment's
 * updateHeightDisplay.
 */
package com.garmin.android.apps.golf.ui.fragments.accountsetup

import com.garmin.android.apps.golf.ui.widget.pickers.HeightPickerDialog

class ShowHeightDialogListener(private val fragment: HeightSetupFragment) : HeightPickerDialog.OnHeightChangedListener {
    override fun onHeightChanged(height: Double?) {
        fragment.updateHeightDisplay(height)
    }
}
