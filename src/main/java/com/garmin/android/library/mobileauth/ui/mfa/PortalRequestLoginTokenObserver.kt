/*
 * Stores the login token delivered by a Single on the activity and moves the flow to STEP_2 while
 * the activity is resumed. It ties its subscription to the activity's disposables and reports
 * failures to the caller.
 */
package com.garmin.android.library.mobileauth.ui.mfa

import com.garmin.android.library.mobileauth.model.ITLoginToken
import com.garmin.android.library.mobileauth.ui.mfa.MFAPortalFlowActivity.Companion.ExecutionStep.STEP_2

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

/**
 * Login token request observer.
 *
 * @param activity MFAPortalFlow activity.
 */
internal class PortalRequestLoginTokenObserver(private val activity: MFAPortalFlowActivity) : SingleObserver<Any> {
    override fun onSubscribe(d: Disposable) {
        // Adding the disposable to the activity's collection ties the subscription's lifetime to
        // the activity.
        activity.disposables.add(d)
    }

    override fun onSuccess(t: Any) {
        // A result that arrives while the activity is not resumed is dropped: the token is neither
        // stored nor acted on.
        if (activity.resumed) {
            activity.loginToken = t as ITLoginToken
            val loginToken = activity.loginToken
            if (activity.resumed && loginToken != null) {
                activity.logger.debug("useITLoginToken")
                activity.showFragmentForStep(STEP_2)
            }
        }
    }

    override fun onError(e: Throwable) {
        activity.sendErrorToCaller("requestLoginToken", MFAErrorType.EXCEPTION, e.message)
    }
}
