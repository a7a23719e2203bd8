package com.garmin.android.lib.networking.retrofit.repo

import com.garmin.android.lib.networking.core.Result
import com.garmin.android.lib.networking.exceptions.NoNetworkException
import com.garmin.android.lib.networking.retrofit.util.retryAfterSeconds
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import org.slf4j.LoggerFactory
import retrofit2.HttpException
import retrofit2.Response

interface BaseRepository {

    val tag: String

    /**
     * Executes a network call and returns the response as a [Result] object.
     *
     * @param apiCall The function that executes the network call.
     * @return A [Result] object containing the response from the network call.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T : Any> safeApiResult(
        apiCall: suspend () -> Response<T>
    ): Result<T> {
        val logger = LoggerFactory.getLogger(tag)
        // This is the lambda's generated class name, used only in log lines and error messages.
        val functionName = apiCall::class.java.name

        return tryCatchNetworkCall(functionName) {
            val response = apiCall()
            val responseCode = response.code()
            val responseBody = response.body()
            when {
                response.isSuccessful && responseBody != null -> Result.Success(responseBody, responseCode)
                // A successful response with no body, such as 204, yields Success(Unit), not T.
                // The unchecked cast passes it on as Result<T>.
                response.isSuccessful -> Result.Success(Unit, responseCode)
                else -> {
                    val responseMessage = response.message()
                    logger.error("$functionName -> server error response code=[$responseCode] message=[$responseMessage].")

                    val errorMessage = "Error Occurred during getting safe Api result, $functionName, Response [$response]"
                    // The error body can be read only once, so it is copied to a string here.
                    val errorBody = response.errorBody()?.string()

                    Result.Error(IOException(errorMessage), responseCode, errorBody, response.retryAfterSeconds())
                }
            }
        } as Result<T>
    }

    /**
     * Recursively calls the provided network call function [apiCallFunction] if it does not
     * return a successful result, waiting for the error's retry-after delay in seconds (if any)
     * before each retry, until the result is successful or the number of retries has been exhausted.
     *
     * @param retryCount The number of times to retry the network call.
     * @param apiCallFunction A suspending function that performs the network call and returns
     *                    the response.
     * @return The final [Result] object representing the result of the network call.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T : Any> safeApiResultWithRetry(
        retryCount: Int,
        apiCallFunction: suspend () -> Response<T>
    ): Result<T> {
        val logger = LoggerFactory.getLogger(tag)
        val functionName = apiCallFunction::class.java.name

        val result = tryCatchNetworkCall(functionName) {
            val response = apiCallFunction()
            val responseCode = response.code()
            val responseBody = response.body()
            when {
                response.isSuccessful && responseBody != null -> Result.Success(responseBody, responseCode)
                response.isSuccessful -> Result.Success(Unit, responseCode)
                else -> {
                    val responseMessage = response.message()
                    logger.error("$functionName -> server error response code=[$responseCode] message=[$responseMessage].")

                    val errorMessage = "Error occurred during getting safe Api result, $functionName, Response [$response]"
                    val errorBody = response.errorBody()?.string()

                    Result.Error(IOException(errorMessage), responseCode, errorBody, response.retryAfterSeconds())
                }
            }
        }

        return if (retryCount <= 0 || result is Result.Success) {
            result as Result<T>
        } else {
            val retryAfter = (result as? Result.Error)?.retryAfter
            // Without a retry-after value the delay is zero, so the retry follows at once.
            val retryAfterDuration = retryAfter?.toDuration(DurationUnit.SECONDS) ?: 0L.toDuration(DurationUnit.MILLISECONDS)
            delay(retryAfterDuration)

            // Stops the recursion once the coroutine is no longer active. The returned error
            // carries no status code.
            if (!coroutineContext.isActive) {
                val err = Exception("Coroutine is not active, stop retry.")
                Result.Error(err)
            } else {
                // The recursion depth is bounded by the remaining retries.
                safeApiResultWithRetry(retryCount - 1, apiCallFunction)
            }
        }
    }

    /**
     * Runs [block] and maps any exception thrown by the network call to a [Result.Error].
     */
    suspend fun <T : Any> tryCatchNetworkCall(
        functionName: String,
        block: suspend () -> Result<T>
    ): Result<T> {
        val logger = LoggerFactory.getLogger(tag)

        return try {
            block()
        } catch (he: HttpException) {
            logger.error("$functionName -> server error response code=[${he.code()}] message=[${he.message()}].")

            val errorMessage = "Error Occurred during getting safe Api result, $functionName, ERROR [$he]"
            // Only this branch keeps an HTTP status code. The other exceptions give an error with
            // no code.
            Result.Error(IOException(errorMessage, he), he.code())
        } catch (nne: NoNetworkException) {
            logger.error("$functionName  -> Network not available error message=[$nne].")
            Result.Error(nne)
        } catch (se: SocketException) {
            logger.error("$functionName  -> SocketException: message=[$se].")
            Result.Error(se)
        } catch (ste: SocketTimeoutException) {
            logger.error("$functionName  -> SocketTimeoutException: message=[$ste].")
            Result.Error(ste)
        } catch (uhe: UnknownHostException) {
            logger.error("$functionName  -> UnknownHostException: message=[$uhe].")
            Result.Error(uhe)
        } catch (ce: CancellationException) {
            throw ce
        } catch (throwable: Throwable) {
            logger.error("$functionName  -> error message=[$throwable].")

            val errorMessage = "Error Occurred during getting safe Api result, $functionName, ERROR [$throwable]"
            Result.Error(IOException(errorMessage, throwable))
        }
    }

}
