/*
 * Runs one of two actions on the activity, chosen by mode: mode 0 swaps any open dialog for an
 * inoperable-WebView error dialog, and any other mode starts the CAS login-token request. The
 * request is built from the activity's account, credential wrapper and service URL. It runs on the
 * IO scheduler, and RequestLoginTokenObserver receives its result on the activity's main-thread
 * looper.
 */
package com.garmin.android.library.mobileauth.ui.mfa

import com.garmin.android.apps.golf.R
import com.garmin.android.library.mobileauth.MobileAuthUtil
import com.garmin.android.library.mobileauth.http.it.ITLoginTokenRequest
import com.garmin.android.library.mobileauth.ui.showErrorDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers

internal class MFACasFlowRunnable(
    private val activity: MFACasFlowActivity,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                with(activity) {
                    logger.warn("handleInoperableWebView")
                    // The old dialog is dismissed and cleared first so only one error dialog is
                    // shown. Listener mode 2 reports INOPERABLE_WEBVIEW to the caller when this
                    // dialog closes.
                    dialog?.dismiss()
                    dialog = null
                    dialog = showErrorDialog(activity, MobileAuthUtil.getUnableToContinueTitle(activity),
                        MobileAuthUtil.getInoperableWebviewMessage(activity),
                        MFADismissListener(activity, 2),
                        null,
                        MobileAuthUtil.getCancelLabel(activity)
                    )
                }
            }
            else -> {
                with(activity) {
                    try {
                        logger.debug("requestLoginToken")
                        showFragmentForStep(MFACasFlowActivity.Companion.ExecutionStep.STEP_1)
                        showNoInternetBanner()

                        // When autoLoginUri is null, the service falls back to the environment URL
                        // plus /sso/embed; for example, an environment url X gives X/sso/embed.
                        val service: String = autoLoginUri?.toString() ?: "${environment.url}/sso/embed"
                        val request = ITLoginTokenRequest(
                            localScopedGarminAccount.environment,
                            localScopedGarminAccount.customerGUID,
                            credentialWrapper,
                            service,
                            null,
                            getString(R.string.ssoApplicationName))
                        val observable = request.subscribeOn(Schedulers.io())
                        val result = SingleObserveOn(
                            observable, 
                            AndroidSchedulers.from(mainThreadHandler.looper)
                        )
                        result.subscribe(RequestLoginTokenObserver(activity))

                    } catch (e: Exception) {
                        // An exception while building or subscribing to the request is reported to
                        // the caller as EXCEPTION with its message. Errors raised by the request
                        // itself go to the observer instead.
                        sendErrorToCaller("requestLoginToken", MFAErrorType.EXCEPTION, e.message)
                    }
                }
            }
        }
    }
}
