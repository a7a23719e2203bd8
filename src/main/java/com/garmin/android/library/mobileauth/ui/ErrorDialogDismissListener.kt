package com.garmin.android.library.mobileauth.ui

import android.app.AlertDialog
import android.view.View

/**
 * One click handler for both buttons of an error dialog. Variant 0 is the secondary button and any
 * other value is the OK button.
 */
internal class ErrorDialogDismissListener(
    private val dialog: AlertDialog,
    private val listener: MobileAuthErrorDialogButtonClickListener?,
    private val variant: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (variant) {
            0 -> {
                try {
                    // The dialog is dismissed before the listener is told. If dismissing throws,
                    // the button callback never runs.
                    dialog.dismiss()
                } catch (e: IllegalStateException) {
                    // the dialog could not be dismissed, so the button callback is skipped
                    return
                }
                try {
                    listener?.onSecondaryClicked()
                } catch (e: IllegalStateException) {
                    // failures of the button callback are ignored
                }
            }
            else -> {
                try {
                    dialog.dismiss()
                } catch (e: IllegalStateException) {
                    // the dialog could not be dismissed, so the button callback is skipped
                    return
                }
                try {
                    listener?.onOkClicked()
                } catch (e: IllegalStateException) {
                    // failures of the button callback are ignored
                }
            }
        }
    }
}
