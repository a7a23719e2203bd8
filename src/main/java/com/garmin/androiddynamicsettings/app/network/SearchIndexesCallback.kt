/*
 * Turns a String result into a JSONArray for the wrapped callback, logging through the loader.
 * Text that is not a JSON array becomes a failure with a null message; upstream failures are
 * logged with their message and forwarded unchanged.
 */
package com.garmin.androiddynamicsettings.app.network

import com.garmin.androiddynamicsettings.networklayer.util.OperationResult
import org.json.JSONArray

internal class SearchIndexesCallback(
    private val loader: SearchIndexLoader,
    private val callback: OperationResult<JSONArray>
) : OperationResult<String> {
    override fun onSuccess(data: String) {
        try {
            loader.logger.verbose("Successfully received object")
            callback.onSuccess(JSONArray(data))
        } catch(e: Exception) {
            loader.logger.logError("getComposition: Received throwable - $e")
            callback.onFailure(null, e)
        }
    }

    override fun onFailure(error: String?, throwable: Throwable) {
        loader.logger.logError("Consuming app exception: $error")
        callback.onFailure(error, throwable)
    }
}
