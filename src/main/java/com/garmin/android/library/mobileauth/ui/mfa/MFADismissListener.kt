/*
 * Turns an error dialog's dismissal into an error report to the caller, with mode picking both the
 * activity type and the error. Mode 0 sends IT_PORTAL_BOOTSTRAP_FAILURE and mode 1 sends
 * INOPERABLE_WEBVIEW for the portal flow. Any other mode sends INOPERABLE_WEBVIEW for the CAS
 * flow, and the cast throws if the activity type does not match.
 */
package com.garmin.android.library.mobileauth.ui.mfa

import android.content.DialogInterface
import com.garmin.android.library.mobileauth.ui.AbstractBaseActivity

internal class MFADismissListener(private val activity: AbstractBaseActivity, private val mode: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (mode) {
            0 -> {
                val a: MFAPortalFlowActivity = activity as MFAPortalFlowActivity
                a.sendErrorToCaller("", MFAErrorType.IT_PORTAL_BOOTSTRAP_FAILURE, null)
            }
            1 -> {
                val a: MFAPortalFlowActivity = activity as MFAPortalFlowActivity
                a.sendErrorToCaller("", MFAErrorType.INOPERABLE_WEBVIEW, null)
            }
            else -> {
                val a: MFACasFlowActivity = activity as MFACasFlowActivity
                a.sendErrorToCaller("", MFAErrorType.INOPERABLE_WEBVIEW, null)
            }
        }
    }
}
