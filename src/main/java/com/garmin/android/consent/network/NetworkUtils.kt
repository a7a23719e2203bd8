package com.garmin.android.consent.network

import com.garmin.android.consent.data.DataResult
import com.garmin.glogger.Glogger
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * Perform api calls to the data source within a try-catch block. If the call succeeds, its
 * `DataResult` is returned as it is. A `CancellationException` is rethrown; any other exception
 * is wrapped in an `IOException`, logged and returned as a `DataResult.Error`.
 *
 * @param apiCall: a function that performs the api call and returns a `DataResult`.
 * @param errorMessage: the message of the wrapping exception if the call fails.
 * @return the `DataResult` of the call, or a `DataResult.Error` that wraps the exception.
 */
public suspend fun <T> safeApiCall(
    apiCall: suspend () -> DataResult<T>,
    errorMessage: String
): DataResult<T> {
    // Cancellation is rethrown. Any other exception from the call, including one thrown while
    // suspended, becomes a DataResult.Error instead of propagating.
    return try {
        apiCall()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        val exception = IOException(errorMessage, e)
        // Logs only the wrapper's toString (class name and errorMessage); the cause and stack
        // trace are not written to the log.
        Glogger.getLogbackLogger("GConsentLib").error(exception.toString())
        DataResult.Error(exception)
    }
}
