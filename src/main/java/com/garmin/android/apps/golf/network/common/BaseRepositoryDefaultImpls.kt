/*
 * Wraps a suspend Retrofit call made from a BaseRepository and turns every outcome into a Result.
 * A successful response gives Success with its body, or with Unit when the body is null. A non-2xx
 * response or any thrown exception gives Error with an exception and, for HTTP failures, the
 * status code. Each failure is logged under the "BaseRepository" tag, and coroutine cancellation
 * is rethrown rather than turned into an Error.
 */
package com.garmin.android.apps.golf.network.common

import com.garmin.android.lib.networking.exceptions.NoNetworkException
import com.garmin.glogger.Glogger

import java.io.IOException
import java.util.concurrent.CancellationException

import retrofit2.HttpException
import retrofit2.Response

/**
 * Extension method to return a Result<T> which handles converting  objects to a
 * Result<T>.
 *
 * @param function that performs a network operation and returns network [Response]
 *
 * @return [Result.Success]  when receive successful response, otherwise returns [Result.Error]
 */
suspend fun <T : Any> BaseRepository.safeApiResult(
    function: suspend () -> Response<T>
): Result<T> {
    val logger = Glogger.getLogger("BaseRepository")
    return try {
        val response = function.invoke()
        val body = response.body()
        if (response.isSuccessful && body != null) {
            Result.Success(body)
        } else if (response.isSuccessful) {
            // A successful response with no body, such as a 204, lands here; the cast to T is
            // unchecked under erasure, so Unit reaches the caller typed as T.
            Result.Success(Unit as T)
        } else {
            logger.error("BaseRepository - ${function::class.java.name} -> server error response code=[${response.code()}] message=[${response.message()}].")
            Result.Error(
                IOException("Error Occurred during getting safe Api result, ${function::class.java.name}, Response [$response]"),
                response.code()
            )
        }
    } catch (e: HttpException) {
        logger.error("BaseRepository - ${function::class.java.name} -> server error response code=[${e.code()}] message=[${e.message()}].")

        Result.Error(
            IOException("Error Occurred during getting safe Api result, ${function::class.java.name}, ERROR [$e]"),
            e.code()
        )
    } catch (e: NoNetworkException) {
        logger.error("\$BaseRepository -${function::class.java.name}  -> Network not available error message=[$e].")
        // A missing network is passed through unwrapped and with no code, unlike the other
        // failures, which are wrapped in IOException.
        Result.Error(e, null)
    } catch (e: Throwable) {
        // This catch-all would also catch coroutine cancellation, so it is rethrown to keep
        // cancellation propagating to the caller's scope.
        if (e is CancellationException) throw e
        logger.error("BaseRepository -${function::class.java.name}  -> error message=[$e].")
        Result.Error(
            IOException("Error Occurred during getting safe Api result, ${function::class.java.name}, ERROR [$e]"),
            null
        )
    }
}
