/*
 * Turns a String result into a JSONObject for the wrapped callback, logging through the loader.
 * Parse errors become failures with a null message; upstream failures are logged and forwarded
 * unchanged.
 */
package com.garmin.androiddynamicsettings.app.network

import com.garmin.androiddynamicsettings.networklayer.util.OperationResult
import org.json.JSONObject

internal class CompositionCallback(
    private val loader: UICompositionLoader,
    private val callback: OperationResult<JSONObject>
) : OperationResult<String> {
    override fun onSuccess(data: String) {
        try {
            loader.logger.verbose("Successfully received object")
            // An exception thrown by the caller's onSuccess is also caught below and reported as a
            // failure.
            callback.onSuccess(JSONObject(data))
        } catch(e: Exception) {
            loader.logger.logError("getComposition: Received throwable - $e")
            callback.onFailure(null, e)
        }
    }

    override fun onFailure(error: String?, throwable: Throwable) {
        loader.logger.logException("getComposition: Received throwable - $error", throwable)
        callback.onFailure(error, throwable)
    }
}
