/*
 * Handles the login-token request for MFACasFlowActivity. The subscription goes into the
 * activity's disposables so onStop can drop it, and an error is reported as an EXCEPTION result.
 * On success, only while the activity is resumed, it stores the token and shows the web step.
 */
package com.garmin.android.library.mobileauth.ui.mfa

import com.garmin.android.library.mobileauth.model.ITLoginToken
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

internal class RequestLoginTokenObserver(private val activity: MFACasFlowActivity) : SingleObserver<Any> {

    override fun onError(e: Throwable) {
        activity.sendErrorToCaller(
            "requestLoginToken",
            MFAErrorType.EXCEPTION, e.message
        )
    }

    override fun onSubscribe(d: Disposable) {
        activity.disposables.add(d)
    }

    override fun onSuccess(t: Any) {

        if (activity.resumed) {

            activity.loginToken = t as ITLoginToken

            if (activity.resumed && activity.loginToken != null) {
                activity.logger5.debug("useITLoginToken")
                activity.showFragmentForStep(MFACasFlowActivity.Companion.ExecutionStep.STEP_2)
            }
        }
    }
}
