/*
 * Holds the state of a suspended helper.runOAuth2DI call between suspension points. The fields
 * keep its locals, and label records where it stopped. On resume, invokeSuspend stores the result,
 * sets the label's sign bit and calls runOAuth2DI again with this continuation, so the call picks
 * up where it left off instead of starting over.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garmin.android.library.mobileauth

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

internal class RunOAuth2DIContinuation(
    val helper: AuthenticationHelper,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var pendingResult: Any? = null
    var credentialKey: String? = null
    var accountRef: Ref.ObjectRef<Any?>? = null
    var flagRef: Ref.BooleanRef? = null
    var tokenRef: Ref.ObjectRef<Any?>? = null
    var responseRef: Ref.ObjectRef<Any?>? = null
    var errorRef: Ref.ObjectRef<Any?>? = null
    var forceRefresh: Boolean = false

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the call as a resumption of this continuation
        label = label or Int.MIN_VALUE

        return helper.runOAuth2DI(null, false, this)
    }
}
