/*
 * Runnable that defers one of three actions chosen by delegateType. Type 0 moves focus to the
 * sheet's end-session cancel view when the flag is true. Type 1 hands the flag to
 * processFirstSyncResult. Any other type shows or hides the keyboard for a view.
 */
package com.garmin.android.apps.golf.ui.widget.bottomsheets.solrino

import android.view.View
import com.garmin.device.pairing.setup.operations.FirstSyncOperation
import com.google.android.material.internal.ViewUtils

class SolriNoDeferredAction(
    private val delegateType: Int,
    private val boolean: Boolean,
    private val localInterface: Any
) : Runnable {

    /**
     * This constructor fixes delegateType to 0, so localInterface must be the play menu sheet or
     * run throws on the cast.
     */
    constructor(focusCancel: Boolean, sheet: SolriNoPlayMenuBottomSheet) : this(0, focusCancel, sheet)

    override fun run() {
        when (delegateType) {
            0 -> {
                val solriNoPlayMenuBottomSheet = localInterface as SolriNoPlayMenuBottomSheet
                if (boolean) {
                    solriNoPlayMenuBottomSheet.endSessionCancel.requestFocus()
                }
            }

            1 -> {
                (localInterface as FirstSyncOperation).processFirstSyncResult(boolean)
            }

            else -> {
                ViewUtils.showKeyboard(localInterface as View, boolean)
            }
        }
    }
}
