// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garmin.pairing.setup.connection.operations

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class RegisterOperationRun1(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
  var result: Any? = null
  var label: Int = 0

  override protected fun invokeSuspend(value: Result<Any?>): Any? {
    result = value
    // Label 0 means a first call; any other label is a resume carrying the awaited result.
    if (label == 0) {
      value.getOrThrow()
      throw NullPointerException()
    }
    try {
      value.getOrThrow()
    } catch (e: Throwable) {
      val cause = e.cause
      // An exception that only wraps its cause with the same message is unwrapped
      if (cause != null && e.message == cause.message) {
        throw cause
      }
      // Otherwise the original exception propagates unchanged, including when it has no cause.
      throw e
    }
    return Unit
  }
}
