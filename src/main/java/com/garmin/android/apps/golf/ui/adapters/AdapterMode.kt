package com.garmin.android.apps.golf.ui.adapters

import com.garmin.android.apps.golf.R

/**
 * Enum to set the modes for the adapter
 */
enum class AdapterMode(val modeTextRes : Int) {
    /**
     * Each mode's label names the action that switches to the other mode.
     */
    NORMAL(R.string.lbl_edit),
    EDIT(R.string.lbl_done ),
}
