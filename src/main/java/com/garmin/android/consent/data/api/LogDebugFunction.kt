/*
 * Wraps a bound logback Logger as a (String) -> Any? function whose invocation logs the message at
 * debug level.
 */
package com.garmin.android.consent.data.api

import ch.qos.logback.classic.Logger
import kotlin.jvm.internal.FunctionReferenceImpl

internal class LogDebugFunction(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    descriptor: String,
    flags: Int,
) : FunctionReferenceImpl(
        arity,
        boundReceiver,
        owner,
        name,
        descriptor,
        flags,
    ),
    Function1<String, Any?> {
    /**
     * receiver must be a Logger, or the cast throws ClassCastException.
     */
    override fun invoke(message: String) {
        (receiver as Logger).debug(message)
    }
}
