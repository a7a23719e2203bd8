package errordialog

import com.garmin.android.library.mobileauth.ui.AbstractBaseActivity
import com.garmin.android.library.mobileauth.ui.ListenerDismissAction
import com.garmin.android.library.mobileauth.ui.showErrorDialog

/**
 * Shows the activity's certificate error dialog (posted by handleCertificateException): the
 * message is shown, the cause is only logged, and dismissing the dialog runs onOkBttnPressedFunc.
 * Any earlier alert dialog is dismissed first, so at most one is shown.
 */
class ActivityErrorDialogRunnable(
    private val activity: AbstractBaseActivity,
    private val errMsg: String,
    private val logErrMsg: String,
    private val onOkBttnPressedFunc: () -> Unit
) : Runnable {
    override fun run() {
        activity.logger.error("handleCertificateException: $logErrMsg")
        activity.alertDialog?.dismiss()
        activity.alertDialog = showErrorDialog(activity, null, errMsg, ListenerDismissAction(onOkBttnPressedFunc))
    }
}
