/*
 * Adapts two lambdas to the error dialog's button listener, running the positive or negative
 * action for the matching button click.
 */
package com.garmin.android.apps.golf.ui.fragments.scorecards

import com.garmin.android.apps.golf.ui.fragments.dialog.ErrorDialogFragment

class DisplayShotsUpdateErrorDialogListener(
    private val positiveAction: () -> Unit,
    private val negativeAction: () -> Unit,
) : ErrorDialogFragment.ButtonClickListener {

    override fun onPositiveClick() {
        positiveAction()
    }

    override fun onNegativeClick() {
        negativeAction()
    }
}
