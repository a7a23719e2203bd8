package com.garmin.android.library.mobileauth.ui

import android.app.AlertDialog
import com.garmin.android.library.mobileauth.MobileAuthUtil
import org.slf4j.Logger

/**
 * The delete-account host: FragmentActivityRunnable (action 0) shows its inoperable-WebView error
 * in errorDialog, and that dialog's dismissal (ListenerDismissAction, action 2) finishes it with
 * RESULT_CANCELED.
 */
class DeleteAccountActivity : AbstractBaseActivity() {

    public override val logger: Logger by lazy { MobileAuthUtil.createLogger("DeleteAccountActivity") }

    /**
     * At most one error dialog is kept; it is dismissed before a new one is shown.
     */
    internal var errorDialog: AlertDialog? = null

    fun finishWithResult(resultCode: Int) {
        setResult(resultCode)
        finish()
    }
}
