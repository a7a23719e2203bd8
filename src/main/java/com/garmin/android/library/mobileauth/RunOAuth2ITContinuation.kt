/*
 * Carries runOAuth2IT's suspended state: owner, tokenKey and refreshed keep its locals across
 * suspensions. On resume, invokeSuspend saves the result, flags the label as a resumption and
 * re-enters helper.runOAuth2IT with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garmin.android.library.mobileauth

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class RunOAuth2ITContinuation(
    val helper: AuthenticationHelper,
    continuation: Continuation<Any?>?
) :
    ContinuationImpl(continuation) {
    var owner: AuthenticationHelper? = null
    var tokenKey: String? = null
    var refreshed = false

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the call as a resumption of this continuation
        label = label or Int.MIN_VALUE

        return helper.runOAuth2IT(null, false, this)
    }
}
