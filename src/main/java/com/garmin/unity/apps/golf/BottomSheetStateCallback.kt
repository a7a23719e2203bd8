package com.garmin.unity.apps.golf

import android.view.View
import com.garmin.android.apps.golf.enums.SheetStatus
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * This class listens to bottom sheet state changes and communicates with view models to set the status.
 */
class BottomSheetStateCallback (
    private val fragment: UnityGolfShotMapFragment
    ) : BottomSheetBehavior.BottomSheetCallback() {

    /**
     * Sliding never changes the status, so the view model is only updated when the sheet settles
     * into a state.
     */
    override fun onSlide(view: View, slideOffset: Float) {
        // Sliding does not change the sheet status.
    }

    override fun onStateChanged(view: View, newState: Int) {
        // Only expanded, collapsed and hidden states map to a sheet status
        val status = when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> SheetStatus.EXPAND
            BottomSheetBehavior.STATE_COLLAPSED -> SheetStatus.COLLAPSE
            BottomSheetBehavior.STATE_HIDDEN -> SheetStatus.DISMISS
            else -> null
        }
        // Dragging, settling and any other intermediate state give null, which leaves the view
        // model's sheet status unchanged.
        status?.let {
            fragment.shotMapViewModel.setSheetStatus(it)
        }
    }
}
