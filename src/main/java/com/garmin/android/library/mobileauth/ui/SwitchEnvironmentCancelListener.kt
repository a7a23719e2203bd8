/*
 * Forwards a cancelled environment-switch dialog to the callback's onDialogCancelled, with no
 * environment selected.
 */
package com.garmin.android.library.mobileauth.ui

import android.content.DialogInterface

internal class SwitchEnvironmentCancelListener(
    private val callback: MobileAuthSwitchEnvironmentDialog.Companion.DialogCallback,
) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        callback.onDialogCancelled()
    }
}
