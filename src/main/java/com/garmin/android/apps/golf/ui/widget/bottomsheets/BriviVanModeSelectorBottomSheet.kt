package com.garmin.android.apps.golf.ui.widget.bottomsheets

import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The bottom sheet choosing how the green contours are drawn. Only its mode type is here so far:
 * the sheet's own views and selection come with the files that use them.
 */
class BriviVanModeSelectorBottomSheet : BottomSheetDialogFragment() {

    /** The dialog's Material sheet container, set when the dialog shows; null when it has none. */
    @JvmField var bottomSheet: ViewGroup? = null

    /** The green contour modes the sheet offers: none, slope shading or elevation shading. */
    enum class GreenContourMode {
        DEFAULT,
        SLOPE,
        ELEVATION
    }
}
