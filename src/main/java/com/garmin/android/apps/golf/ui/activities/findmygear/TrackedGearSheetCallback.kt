/*
 * Moves the tracked-gear list's scroll guideline as its sheet slides, linearly from startPercent
 * at offset 0 up to 1 at full expansion; state changes are ignored.
 */
package com.garmin.android.apps.golf.ui.activities.findmygear

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

class TrackedGearSheetCallback(
    private val startPercent: Float,
    private val activity: FindMyGearActivity,
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // For example, with startPercent 0.37 and offset 0.5: 0.5 + 0.37 × 0.5 = 0.685. Negative
        // offsets are clamped to 0.
        val percent = (slideOffset + startPercent * (1 - slideOffset)).coerceIn(0f, 1f)
        activity.binding.allTrackedGearBottomSheet.trackedGearScrollGuideline.setGuidelinePercent(percent)
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
    }
}
