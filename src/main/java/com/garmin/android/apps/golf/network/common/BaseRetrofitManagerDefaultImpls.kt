/*
 * Turns a suspend Retrofit call made from a BaseRetrofitManager into a RetrofitResult.
 * safeApiResult converts the Response itself, keeping the status code on success and the error
 * body text on failure. It runs inside tryCatchNetworkCall, which catches anything the call throws
 * and maps it to an Error. Socket, timeout and unknown-host failures are reported to FirebaseEvent
 * and returned as they are. HTTP exceptions and any other throwable are wrapped in IOException,
 * and cancellation is rethrown.
 */
package com.garmin.android.apps.golf.network.common

import com.garmin.android.apps.golf.firebase.FirebaseEvent
import com.garmin.android.lib.networking.exceptions.NoNetworkException
import com.garmin.glogger.Glogger

import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

import retrofit2.HttpException
import retrofit2.Response

/**
 * Extension method to return a RetrofitResult<T> which handles converting  objects to a
 * RetrofitResult<T>.
 *
 * @param function that performs a network operation and returns network [Response]
 *
 * @return [RetrofitResult.Success]  when receive successful response, otherwise returns [RetrofitResult.Error]
 */
suspend fun <T : Any> BaseRetrofitManager.safeApiResult(
    function: suspend () -> Response<T>
): RetrofitResult<T> {
    val logger = Glogger.getLogger("Network")
    // The lambda's class name serves only as a label in log lines and error messages.
    return tryCatchNetworkCall(function::class.java.name) {
        val response = function.invoke()
        val body = response.body()
        if (response.isSuccessful && body != null) {
            RetrofitResult.Success(body, response.code())
        } else if (response.isSuccessful) {
            // A successful response with no body gets Unit through an unchecked cast, and the
            // actual status code, such as 204, is kept.
            RetrofitResult.Success(Unit as T, response.code())
        } else {
            logger.error("BaseRetrofitManager - ${function::class.java.name} -> server error response code=[${response.code()}] message=[${response.message()}].")
            // The server's error payload is read as a string here, so callers get its text along
            // with the code, or null if there is no error body.
            RetrofitResult.Error(
                IOException("Error Occurred during getting safe Api result, ${function::class.java.name}, Response [$response]"),
                response.code(),
                response.errorBody()?.string()
            )
        }
    }
}

/**
 * Runs [block] and turns HTTP and network failures into [RetrofitResult.Error].
 */
suspend fun <T : Any> BaseRetrofitManager.tryCatchNetworkCall(
    clsName: String,
    block: suspend () -> RetrofitResult<T>
): RetrofitResult<T> {
    val logger = Glogger.getLogger("Network")
    return try {
        block.invoke()
    } catch (e: HttpException) {
        logger.error("BaseRetrofitManager - ${clsName} -> server error response code=[${e.code()}] message=[${e.message()}].")
        RetrofitResult.Error(
            IOException("Error Occurred during getting safe Api result, $clsName, ERROR [$e]"),
            e.code()
        )
    } catch (e: SocketException) {
        logger.error("BaseRetrofitManager -$clsName  -> SocketException: message=[$e].")
        FirebaseEvent.logNetworkException(e)
        RetrofitResult.Error(e)
    } catch (e: SocketTimeoutException) {
        logger.error("BaseRetrofitManager -$clsName  -> SocketTimeoutException: message=[$e].")
        FirebaseEvent.logNetworkException(e)
        RetrofitResult.Error(e)
    } catch (e: UnknownHostException) {
        logger.error("BaseRetrofitManager -$clsName  -> UnknownHostException: message=[$e].")
        FirebaseEvent.logNetworkException(e)
        RetrofitResult.Error(e)
    } catch (e: NoNetworkException) {
        // Returned unwrapped (and not reported to FirebaseEvent), so callers can tell a missing
        // network apart from other failures.
        logger.error("BaseRetrofitManager -$clsName  -> Network not available error message=[$e].")
        RetrofitResult.Error(e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        logger.error("BaseRetrofitManager -$clsName  -> error message=[$e].")
        // No HTTP code is attached here, because these failures never produced a response.
        RetrofitResult.Error(
            IOException("Error Occurred during getting safe Api result, $clsName, ERROR [$e]")
        )
    }
}
