package com.garmin.android.apps.golf.ui.fragments.scorecards

import android.content.DialogInterface
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.fragments.BaseGolfFragment
import com.garmin.android.apps.golf.ui.widget.AlertDialogADABuilder

/**
 * Base of the shot map fragments of a scorecard.
 */
open class ShotMapBaseFragment : BaseGolfFragment() {

    /** Why an update of the shots failed: shots placed on the green, or any other reason. */
    enum class ShotUpdateErrorMessage {
        SHOTS_ON_GREEN,
        GENERAL_ERROR
    }

    /** Asks whether the unsaved shot changes are discarded or saved, and runs the chosen one. */
    fun showDiscardAlertDialog(onDiscard: () -> Unit, onSave: () -> Unit) {
        AlertDialogADABuilder(requireContext())
            .setMessage(R.string.have_not_saved_changes)
            .setPositiveButton(R.string.lbl_discard, DialogClickListener(onDiscard, 0))
            .setNegativeButton(R.string.lbl_save, DialogClickListener(onSave, 1))
            .show()
    }

    companion object {
        /** The positive button of a shot map dialog runs its callback. */
        @JvmStatic
        fun onPositiveButtonClick(callback: Function0<*>, dialog: DialogInterface, which: Int) {
            callback.invoke()
        }

        /** The negative button of a shot map dialog runs its callback. */
        @JvmStatic
        fun onNegativeButtonClick(callback: Function0<*>, dialog: DialogInterface, which: Int) {
            callback.invoke()
        }
    }
}
