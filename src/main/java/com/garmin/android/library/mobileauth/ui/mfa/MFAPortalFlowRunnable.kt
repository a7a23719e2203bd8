/*
 * Performs one of three portal-flow actions on the activity, chosen by mode: 0 handles a bootstrap
 * failure, 1 shows an inoperable-WebView error dialog, and any other mode requests a login token.
 * The token request runs on the IO scheduler, and PortalRequestLoginTokenObserver receives its
 * result on the activity's main-thread looper. Each error dialog reports to the caller through
 * MFADismissListener once dismissed.
 */
package com.garmin.android.library.mobileauth.ui.mfa

import com.garmin.android.apps.golf.R
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.MobileAuthUtil
import com.garmin.android.library.mobileauth.http.it.ITLoginTokenRequest
import com.garmin.android.library.mobileauth.ui.showErrorDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers

internal class MFAPortalFlowRunnable(private val activity: MFAPortalFlowActivity, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // If bootstrapFailed is already set, the error goes straight to the caller with no
                // dialog. Otherwise a dialog replaces any open one, and the same error is sent
                // only when it is dismissed, through listener mode 0.
                if (activity.bootstrapFailed) {
                    activity.sendErrorToCaller("", MFAErrorType.IT_PORTAL_BOOTSTRAP_FAILURE, null)
                    return
                }

                activity.dialog?.dismiss()
                activity.dialog = null
                activity.dialog = showErrorDialog(activity,
                    activity.getString(R.string.mobile_auth_title_unable_to_continue),
                    activity.getString(R.string.mobile_auth_msg_sign_in_attempt_failed) +
                        "\nERR: BOOTSTRAP_FAILURE",
                    MFADismissListener(activity, 0)
                )
            }
            1 -> {
                with(activity) {
                    logger.warn("handleInoperableWebView")
                    dialog?.dismiss()
                    dialog = null
                    dialog = showErrorDialog(activity, MobileAuthUtil.getUnableToContinueTitle(activity),
                        MobileAuthUtil.getInoperableWebviewMessage(activity),
                        MFADismissListener(activity, 1),
                        null,
                        MobileAuthUtil.getCancelLabel(activity)
                    )
                }
            }
            else -> {
                with(activity) {
                    try {
                        logger.debug("requestLoginToken")
                        showFragmentForStep(MFAPortalFlowActivity.Companion.ExecutionStep.STEP_1)
                        showNoInternetBanner()

                        // Both config values are forced non-null with !!, so a missing portal URL
                        // throws here and the catch below reports it as EXCEPTION. ssoPortalUrl is
                        // passed in the slot where the CAS flow passes the application name.
                        val portalServiceUrl = AuthenticationHelper.getConfig().ssoPortalUrl!!
                        val portalService = AuthenticationHelper.getConfig().getPortalUrl(localScopedGarminAccount.environment)!!.toString()
                        val request = ITLoginTokenRequest(
                            localScopedGarminAccount.environment,
                            localScopedGarminAccount.customerGUID,
                            credential,
                            portalService,
                            null,
                            portalServiceUrl
                        )

                        val observable = request.subscribeOn(Schedulers.io())
                        val result = SingleObserveOn(
                            observable,
                            AndroidSchedulers.from(mainThreadHandler.looper)
                        )
                        result.subscribe(PortalRequestLoginTokenObserver(activity))

                    } catch (e: Exception) {
                        sendErrorToCaller("requestLoginToken", MFAErrorType.EXCEPTION, e.message)
                    }
                }
            }
        }
    }
}
