/*
 * Defines a suspending body that runs inside a given coroutine scope; as written, every path
 * through invoke ends by throwing NullPointerException.
 */
package com.garmin.android.deviceinterface.capabilities.impl.vector

import com.garmin.gfdi.ResponseStatusException
import java.io.IOException
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that [VectorDataHandler] launches to send a pair sensor request.
 */
internal class VectorDataHandlerSendPairSensorRequestLambda {
    /**
     * Receives the launching scope but never reads it.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            throw NullPointerException()
        } catch (e: ResponseStatusException) {
            throw NullPointerException()
        } catch (e: IOException) {
            throw NullPointerException()
        }
    }
}
