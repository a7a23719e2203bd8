package com.garmin.android.library.omtgolfrestapi

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.TextUtils
import android.util.Log
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.connection.RealCall
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * Builds the HTTP request for an OMTGolfAPIRequest, sends it and reports the OMTGolfAPIResponse to the listener.
 */
open class OMTGolfHttpRequest : Callback {
    // region variables
    var apiRequest: OMTGolfAPIRequest? = null

    /**
     * @return This OMTGolfAPIResponse for this OMTGolfHTTPRequest.
     */
    var apiResponse: OMTGolfAPIResponse? = null

    var activeCall: RealCall? = null

    var responseListener: OMTGolfAPIResponseListener? = null

    // endregion

    // region builder
    class Builder {
        var request: OMTGolfAPIRequest? = null
    }

    // endregion

    // region run
    @Throws(OMTGolfAPIConfigurationException::class, OMTGolfAPIContextNullException::class)
    fun execute(context: Context?) {
        // A null context is the only case reported by throwing here; a missing endpoint, no
        // connectivity and URL build errors go to the listener instead.
        if (context == null) {
            Log.wtf(LOG_TAG, "execute: context is null. Lets not.")
            throw OMTGolfAPIContextNullException()
        }

        // A missing request or endpoint is reported through the listener, not thrown, and
        // apiResponse is set so a later read of it sees the same result.
        if (apiRequest?.endpoint == null) {
            responseListener?.onComplete(OMTGolfAPIResponse(NullPointerException("mAPIRequest is null.")).also { apiResponse = it })
            return
        }

        // A NullPointerException or IllegalArgumentException raised while building the URL,
        // including from the !! on httpClient and sClientVersion, is caught below and delivered to
        // the listener.
        try {
            val activeNetworkInfo: NetworkInfo? =
                (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo

            // This runs before the environment check, so with no connectivity a missing
            // environment is not reported.
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                // If no connectivity, respond with a NetworkNotAvailableException to indicate a communications failure.
                responseListener?.onComplete(OMTGolfAPIResponse(NetworkNotAvailableException()).also { apiResponse = it })
                return
            }

            if (sEnvironment == null) {
                Log.wtf(LOG_TAG, "execute: mEnvironment is null. Throwing OMTGolfAPIConfigurationException")
                throw OMTGolfAPIConfigurationException("com.garmin.android.library.omtgolfrestapi.Environment is null.")
            }

            // Fill in the placeholders of the endpoint path.
            var requestedEndpointSubpath = apiRequest!!.endpoint!!.path
            // Append course_name if needed.
            if (requestedEndpointSubpath.contains("{course_name}") && !TextUtils.isEmpty(apiRequest!!.courseName)) {
                // A null or empty course name leaves {course_name} in the path as written; every
                // conditional replacement below behaves the same way.
                requestedEndpointSubpath = requestedEndpointSubpath.replace("{course_name}", apiRequest!!.courseName!!)
            }

            // Append page_size if needed.
            if (requestedEndpointSubpath.contains("{page_size}") && apiRequest!!.pageSize != null) {
                requestedEndpointSubpath = requestedEndpointSubpath.replace("{page_size}", "" + apiRequest!!.pageSize)
            }

            // Append page_nbr if needed.
            if (requestedEndpointSubpath.contains("{page_nbr}") && apiRequest!!.pageNumber != null) {
                requestedEndpointSubpath = requestedEndpointSubpath.replace("{page_nbr}", "" + apiRequest!!.pageNumber)
            }

            // Append bits if needed.
            if (requestedEndpointSubpath.contains("{bits}")) {
                // {bits} is always filled with DEFAULT_BITS and never taken from the request.
                requestedEndpointSubpath = requestedEndpointSubpath.replace("{bits}", DEFAULT_BITS)
            }

            // Append radius if needed.
            if (requestedEndpointSubpath.contains("{radius}")) {
                // Replace a null radius with the default radius
                requestedEndpointSubpath = requestedEndpointSubpath.replace("{radius}", if (apiRequest!!.radius != null) apiRequest!!.radius.toString() + "" else DEFAULT_RADIUS.toString() + "")
            }

            // Append longitude and latitude if needed. We must convert float values to integers
            val location = apiRequest!!.location
            // {latitude} is replaced only when {longitude} is present, and neither is replaced
            // when location is null.
            if (location != null && requestedEndpointSubpath.contains("{longitude}")) {
                // toInt() truncates toward zero and clamps values outside the Int range, so each
                // scaled coordinate always fits a 32-bit signed integer.
                val longitudeSignedInt = (location.longitude * 1.1930464711111112E7).toInt()
                val latitudeSignedInt = (location.latitude * 1.1930464711111112E7).toInt()
                requestedEndpointSubpath = requestedEndpointSubpath.replace("{longitude}", longitudeSignedInt.toString() + "").replace("{latitude}", latitudeSignedInt.toString() + "")
            }

            // Append layout id if needed.
            if (apiRequest!!.layoutId != null && requestedEndpointSubpath.contains("{global_layout_id}")) {
                requestedEndpointSubpath = requestedEndpointSubpath.replace("{global_layout_id}", apiRequest!!.layoutId.toString() + "")
            }

            // Append build id if needed.
            if (apiRequest!!.buildId != null && requestedEndpointSubpath.contains("{build_id}")) {
                requestedEndpointSubpath = requestedEndpointSubpath.replace("{build_id}", apiRequest!!.buildId.toString() + "")
            }

            // Append number of holes if needed.
            if (apiRequest!!.numberOfHoles != null && requestedEndpointSubpath.contains("{number_of_holes}")) {
                requestedEndpointSubpath =
                    requestedEndpointSubpath.replace(
                        "{number_of_holes}",
                        apiRequest!!.numberOfHoles.toString() + "",
                    )
            }

            // Append course generation version if needed.
            if (apiRequest!!.courseGenVersion != null && requestedEndpointSubpath.contains("{course_gen_version}")) {
                requestedEndpointSubpath =
                    requestedEndpointSubpath.replace(
                        "{course_gen_version}",
                        apiRequest!!.courseGenVersion.toString() + "",
                    )
            }

            // Append generation if needed.
            if (requestedEndpointSubpath.contains("{generation}")) {
                requestedEndpointSubpath =
                    requestedEndpointSubpath.replace("{generation}", apiRequest!!.version.toString())
            }

            // Append imageUrl if needed.
            if (apiRequest!!.imageUrl != null && requestedEndpointSubpath.contains("{imageUrl}")) {
                requestedEndpointSubpath = requestedEndpointSubpath.replace("{imageUrl}", apiRequest!!.imageUrl.toString() + "")
            }
            // Append language if needed.
            if (requestedEndpointSubpath.contains("{language_code}")) {
                val locale = context.resources.configuration.locale
                val languageCode = locale.language // "en", "es", "ja"
                val countryCode = locale.country // "US", "TW"
                // Any language other than Chinese, Japanese, Thai or Korean falls back to "en";
                // for example, "fr" sends "en".
                var languageCodePayload = "en"

                // Chinese is sent as zh_CHT for Taiwan and zh_CHS otherwise
                if (languageCode.equals("zh")) {
                    // Only country TW selects zh_CHT; zh with any other country, for example CN or
                    // HK, sends zh_CHS.
                    languageCodePayload = if (countryCode.equals("TW")) {
                        "zh_CHT"
                    } else {
                        "zh_CHS"
                    }
                } else if (languageCode.equals("ja")) {
                    languageCodePayload = "ja"
                } else if (languageCode.equals("th")) {
                    languageCodePayload = "th"
                } else if (languageCode.equals("ko")) {
                    languageCodePayload = "ko"
                }
                requestedEndpointSubpath =
                    requestedEndpointSubpath.replace(
                        "{language_code}",
                        languageCodePayload,
                    )
            }

            // Append filter_Dual_Green if needed.
            if (requestedEndpointSubpath.contains("{filter_Dual_Green}")) {
                requestedEndpointSubpath =
                    requestedEndpointSubpath.replace("{filter_Dual_Green}", apiRequest!!.filterDualGreen.toString() + "")
            }

            // Append filter_3d_Only if needed.
            if (requestedEndpointSubpath.contains("{filter_3d_Only}")) {
                requestedEndpointSubpath =
                    requestedEndpointSubpath.replace("{filter_3d_Only}", apiRequest!!.filter3dOnly.toString() + "")
            }

            // Put the literal "null" into the url
            if (requestedEndpointSubpath.contains("{unix_time_milliseconds}")) {
                requestedEndpointSubpath =
                    requestedEndpointSubpath.replace("{unix_time_milliseconds}", "null")
            }

            // Append course generation version if needed.
            if (apiRequest!!.courseGenVersion != null && requestedEndpointSubpath.contains("{course_gen_version}")) {
                requestedEndpointSubpath =
                    requestedEndpointSubpath.replace(
                        "{course_gen_version}",
                        apiRequest!!.courseGenVersion.toString() + "",
                    )
            }

            // Put the literal "null" into the url
            if (requestedEndpointSubpath.contains("{unit_id}")) {
                requestedEndpointSubpath =
                    requestedEndpointSubpath.replace("{unit_id}", "null")
            }

            // Build into requestBuilder without using android.net.Uri
            val httpUrl =
                (
                    HTTPS + "://" + sEnvironment!!.host + requestedEndpointSubpath
                ).toHttpUrl().newBuilder()
            val request =
                Request.Builder()
                    .url(httpUrl.build())
                    .addHeader("Accept", "application/json; charset=utf-8")
                    .addHeader("Garmin-Client-Name", "Garmin-Golf")
                    .addHeader("Garmin-Client-Platform", "Android")
                    .addHeader("Garmin-Client-Version", sClientVersion!!)

            // Only set the bearer token if the AuthorizationMethod is not BASIC
            if (apiRequest!!.authorizationMethod != OMTGolfAPIRequest.AuthorizationMethod.BASIC) {
                val token = apiRequest!!.token

                // The Authorization value is built from this request's own token.
                request.addHeader(
                    "Authorization", "Bearer $token",
                )
            } else {
                // BASIC requests use the environment's fixed authorizationHeader.
                request.addHeader(
                    "Authorization", sEnvironment!!.authorizationHeader,
                )
            }

            // Add any extra headers of the request.
            val headers = apiRequest!!.headers
            if (headers != null) {
                for ((key, value) in headers) {
                    // Entries with a null key or value are skipped. addHeader appends, so a name
                    // already set above is sent twice rather than replaced.
                    if ((key != null) && (value != null)) {
                        request.addHeader(key, value)
                    }
                }
            }

            // enqueue returns at once, and the result arrives later in onFailure or onResponse on
            // OkHttp's dispatcher thread.
            activeCall = httpClient!!.newCall(request.build()) as RealCall
            activeCall!!.enqueue(this)
            return
        } catch (ex: NullPointerException) {
            Log.e(LOG_TAG, "Bad State", ex)
            responseListener?.onComplete(OMTGolfAPIResponse(ex).also { apiResponse = it })
        } catch (ex: IllegalArgumentException) {
            Log.e(LOG_TAG, "Bad State", ex)
            responseListener?.onComplete(OMTGolfAPIResponse(ex).also { apiResponse = it })
        }
    }

    // endregion
    // region onFailure/onResponse
    override fun onFailure(call: Call, e: IOException) {
        // A canceled call produces no listener callback, so apiResponse keeps whatever value it
        // held before.
        if (call.isCanceled()) {
            // Explicitly canceled so don't respond.
        } else if (this.responseListener != null) {
            this.apiResponse =
                if (e is SocketTimeoutException) {
                    // Timeouts become OMTServerConnectionTimeoutException; every other IOException
                    // is passed through unchanged.
                    OMTGolfAPIResponse(OMTServerConnectionTimeoutException())
                } else {
                    OMTGolfAPIResponse(e)
                }
            val onResponse = this.responseListener
            val response = this.apiResponse
            onResponse!!.onComplete(response)
        }
    }

    @Throws(IOException::class)
    override fun onResponse(
        call: Call,
        response: Response,
    ) {
        // The body is still closed when skipping, so the connection can be released.
        if (this.responseListener == null || call.isCanceled()) {
            // Explicitly canceled so don't respond.
            response.close()
            return
        }
        // Headers are copied before the body is read and closed.
        val headersMap: Map<String, List<String>> = response.headers.toMultimap()
        try {
            val payload = response.body?.string()

            when (response.code) {
                // 404 counts as success and keeps the payload; a 204 normally yields an empty
                // payload.
                200, 204, 404 -> {
                    this.apiResponse = OMTGolfAPIResponse(true, payload, response.code, headersMap, null)
                }
                500 -> {
                    // The body goes into the exception message and is not kept as payload; for
                    // example, a body "down" gives "OMT server exception: down".
                    var suffix = "."
                    // If it has text, separate the extra from the error
                    if (!TextUtils.isEmpty(payload)) {
                        suffix = ": $payload"
                    }
                    this.apiResponse =
                        OMTGolfAPIResponse(
                            false, null, response.code, headersMap,
                            OMTServerException("OMT server exception$suffix"),
                        )
                }
                else -> {
                    // Unhandled server response code (received a 409, 501 or 503 for example)
                    this.apiResponse = OMTGolfAPIResponse(false, null, response.code, headersMap, null)
                }
            }
        } catch (e: IOException) {
            this.apiResponse = OMTGolfAPIResponse(e)
        } finally {
            // The response has to be closed explicitly.
            response.close()
            // This runs in finally, after close, so the listener is also called when reading the
            // body throws, with the failure as its result.
            this.responseListener!!.onComplete(this.apiResponse)
        }
    }

    // endregion
    companion object {
        // region static settings
        private const val LOG_TAG = "OMTGolfHttpRequest"
        const val HTTPS = "https"
        const val DEFAULT_BITS = "32"
        /**
         * Used when the request has no radius.
         */
        const val DEFAULT_RADIUS = 50000

        /**
         * Process-wide settings shared by all requests. If httpClient or sClientVersion is still
         * null, execute reports a NullPointerException to the listener.
         */
        var httpClient: OkHttpClient? = null
        var sEnvironment: OMTGolfConfigurator.Environment? = null
        var sClientVersion: String? = null

        // endregion
    }
}
