/*
 * Handles taps in the shot tag sheet and keeps the good and bad shot tags mutually exclusive:
 * selecting one clears the other, and each change of a button's selection is reported to the sheet
 * through its setter.
 */
package com.garmin.android.apps.golf.ui.widget.bottomsheets.solrino

import android.view.View

// type 0 dismisses the sheet, 1 toggles the good shot tag, any other value the bad shot tag
class ShotTagBottomSheetClickListener(
    val sheet: SolriNoShotTagBottomSheet,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> sheet.dismissAllowingStateLoss()
            1 -> {
                val isGoodShotSelected = sheet.mGoodShot.isSelected
                sheet.mGoodShot.isSelected = !isGoodShotSelected
                // The sheet gets the new selection after the toggle, e.g. tapping an unselected
                // good shot passes true.
                sheet.setGoodShotSelected(sheet.mGoodShot.isSelected)
                // The bad tag is cleared only when it was set, so its setter is not called
                // otherwise.
                if (sheet.mBadShot.isSelected) {
                    sheet.mBadShot.isSelected = false
                    sheet.setBadShotSelected(sheet.mBadShot.isSelected)
                }
            }

            else -> {
                val isBadShotSelected = sheet.mBadShot.isSelected
                sheet.mBadShot.isSelected = !isBadShotSelected
                sheet.setBadShotSelected(sheet.mBadShot.isSelected)
                if (sheet.mGoodShot.isSelected) {
                    sheet.mGoodShot.isSelected = false
                    sheet.setGoodShotSelected(sheet.mGoodShot.isSelected)
                }
            }
        }
    }
}
