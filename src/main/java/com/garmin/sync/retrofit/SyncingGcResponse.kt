/*
 * Wraps the result of one Retrofit call as a GcSyncResponse: either an HTTP response with its
 * already-read body, or a thrown error. fromResponse picks between the two constructors by status
 * code, so exactly one of httpResponse and exception is set. The getters derive success, the
 * no-network flag and the status code from whichever one is present.
 */
package com.garmin.sync.retrofit

import com.garmin.android.lib.networking.exceptions.NoNetworkException
import com.garmin.sync.gc.server.GcSyncResponse
import com.garmin.sync.util.HttpTransferException
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

internal class SyncingGcResponse : GcSyncResponse {

    val httpResponse: Response<ResponseBody>?
    val exception: Throwable?
    private val data: Any?

    constructor(httpResponse: Response<ResponseBody>, data: Any?) {
        this.httpResponse = httpResponse
        this.data = data
        this.exception = null
    }

    constructor(exception: Throwable) {
        this.httpResponse = null
        this.data = null
        this.exception = exception
    }

    override fun getData(): Any? = data

    /**
     * True also for error codes accepted through allowedHttpErrorCodes, since those are stored as
     * responses too.
     */
    override fun isSuccessful(): Boolean {
        return httpResponse != null
    }

    override fun isNoInternet(): Boolean {
        return getException() is NoNetworkException
    }

    /**
     * Throwables that are not Exceptions, such as Errors, are wrapped, so callers only ever get an
     * Exception.
     */
    override fun getException(): Exception? {
        val caught = exception
        if (caught == null) {
            return null
        } else if (caught is Exception) {
            return caught
        } else {
            return Exception(caught)
        }
    }

    override fun isRetryable(): Boolean {
        val code = getHttpResponseCode()
        return 200 <= code && code < 300
    }

    override fun getHeader(name: String): String? {
        return httpResponse?.headers()?.get(name)
    }

    /**
     * Prefers the stored response's code, then the code carried by an HttpException or
     * HttpTransferException error; -1 means no code is known.
     */
    override fun getHttpResponseCode(): Int {
        val httpException = httpResponse
        val exception = getException()

        when {
            httpException == null && exception is HttpException -> {
                return exception.code()
            }
            httpException == null && exception is HttpTransferException -> {
                return exception.responseCode ?: -1
            }
            httpException != null -> {
                return httpException.code()
            }
            else -> {
                return -1
            }
        }
    }

    companion object {

        /**
         * Example: a 404 with allowedHttpErrorCodes [404] is kept as a response with its body
         * read, while a 500 not in the list becomes an HttpException error.
         */
        fun fromResponse(response: Response<ResponseBody>, allowedHttpErrorCodes: IntArray?): SyncingGcResponse {
            if (response.isSuccessful
                    || (allowedHttpErrorCodes != null && allowedHttpErrorCodes.contains(response.code()))) {
                val body = response.body()
                // The body is read here, once: an octet-stream body becomes a ByteArray, anything
                // else a String, and a missing body leaves data null.
                if ("octet-stream" == body?.contentType()?.subtype) {
                    // binary response
                    return SyncingGcResponse(response, body?.bytes())
                }
                else {
                    return SyncingGcResponse(response, body?.string())
                }
            }
            else {
                return SyncingGcResponse(HttpException(response))
            }
        }

    }
}
