package com.garmin.android.deviceinterface.capabilities.impl.vector

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that [VectorDataHandler] launches when a message is received.
 */
internal class VectorDataHandlerOnMessageReceivedLambda {
    suspend operator fun invoke(scope: CoroutineScope) {
        throw NullPointerException()
    }
}
