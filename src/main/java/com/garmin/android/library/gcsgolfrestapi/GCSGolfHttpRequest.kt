/*
 * Sends one GCS API call and delivers the outcome to a listener as a GCSGolfAPIResponse. The
 * static httpClient and baseUrl are shared by every instance and must be set before execute runs.
 * The Builder fills request and listener. execute then checks connectivity, builds the URL,
 * headers and body from the request's endpoint, and enqueues the call with this object as its
 * Callback. OkHttp later calls onResponse or onFailure, which map status codes or exceptions to a
 * response, store it in the response field and pass it to the listener.
 */
package com.garmin.android.library.gcsgolfrestapi

import android.content.Context
import android.net.ConnectivityManager
import android.text.TextUtils
import android.util.Log
import androidx.documentfile.provider.a_2
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.text.MessageFormat
import java.util.Arrays
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.EMPTY_REQUEST

/**
 * Handles request to GCS
 */
open class GCSGolfHttpRequest : Callback {

  companion object {
    @JvmField
    var httpClient: OkHttpClient? = null

    @JvmField
    var baseUrl: String? = null
  }

  @JvmField
  var request: GCSGolfAPIRequest? = null

  @JvmField
  var response: GCSGolfAPIResponse? = null

  @JvmField
  var listener: GCSGolfAPIResponseListener? = null

  @JvmField
  var call: Call? = null

  /**
   * To execute this request.
   */
  @Suppress("LongMethod", "ComplexMethod")
  fun execute(context: Context) {
    // These are local snapshots of the mutable fields, so smart casts hold for the rest of the
    // method.
    val listener = this.listener
    val request = this.request

    // If not connected to internet, report it to the listener
    val cm = context
      .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // A null activeNetworkInfo counts as not connected.
    val connected: Boolean = cm.activeNetworkInfo?.isConnected == true

    // When offline with no listener, the method returns silently and nothing is sent.
    if (!connected) {
      if (listener != null) {
        response = GCSGolfAPIResponse(NetworkNotAvailableException())
        listener.onComplete(response)
      }
      return
    }

    val requestBuilder: Request.Builder = Request.Builder()

    // A request must have been set, or this throws NullPointerException.
    val endpoint: GCSGolfAPIEndpoint = request!!.endpoint
    val requestBody: String? = request.body
    val fitContent: PlayersFitContentMap? = request.fitContent

    // Build the URL
    val pathSegments: Array<out String>? = request.pathSegments
    // Segments fill MessageFormat placeholders: path "courses/{0}" with ["42"] gives "courses/42".
    // Single quotes in the path are MessageFormat escapes. Without segments a placeholder is left
    // out: fitFilesSave's "/scorecard{0}" is "/scorecard", as JobSchedulerRunnerService sends it.
    val path = if (pathSegments != null && pathSegments.isNotEmpty())
      MessageFormat.format(endpoint.path, *pathSegments)
    else
      endpoint.path.replace(Regex("\\{\\d+}"), "")

    val urlString = a_2.j(StringBuilder(), baseUrl, path)

    val url: HttpUrl? = urlString.toHttpUrlOrNull()

    if (url != null) {
      requestBuilder.url(url)
      requestBuilder.header(
        "json-response-body",
        if (request.requiresAuth) "1" else "0"
      )

      // Entries of queryParams are added as request headers, not as URL query parameters, and
      // addHeader keeps duplicate names.
      val params: Map<String, String> = request.queryParams ?: HashMap()
      for (key in params.keys) {
        requestBuilder.addHeader(key, params[key]!!)
      }

      var body: RequestBody? = null

      val method = endpoint.method
      val mediaType = endpoint.mediaType

      // Any other method string leaves the builder at its default GET without an Accept header.
      when (method) {
        "GET" -> requestBuilder.header("Accept", "*/*")

        "PUT", "POST", "PATCH" -> {
          // For plain text, the content sent is request.path rather than request.body.
          if (mediaType === MediaTypes.plainText) {
            val content = request.path ?: ""
            body = RequestBody.create(MediaTypes.plainText, content)
          } else if (mediaType === MediaTypes.json || mediaType === MediaTypes.jsonPatch) {
            val payload = requestBody ?: ""
            if (TextUtils.isEmpty(payload)) {
              body = RequestBody.create(mediaType, "")
            } else {
              body = RequestBody.create(mediaType, payload)
            }
          } else if (mediaType === MediaTypes.fitFile) {
            // If the fit content or its map is null, no body is set, and the body!! below throws
            // NullPointerException, which is not caught here.
            if (fitContent != null && fitContent.mMap != null) {
              requestBuilder.addHeader(
                "file-type", MediaTypes.fitFile.toString()
              )
              val builder = MultipartBody.Builder()
              builder.setType(MultipartBody.FORM)
              // Content format: { "name" : [byte[]] }
              val content = fitContent.mMap!!
              for ((key, value) in content) {
                val filename = "$key.fit"
                // Each byte array becomes its own "userfile" part. For example, a map of "r1" to
                // two arrays sends two parts, both named "r1.fit".
                for (fitBytes in value) {
                  val fileBody = RequestBody.create(MediaTypes.fitFile, fitBytes)
                  val multipart = MultipartBody.Part.createFormData("userfile", filename, fileBody)
                  builder.addPart(multipart)
                }
              }
              val multipartFitContent = builder.build()
              body = multipartFitContent
            }
          } else if (mediaType === MediaTypes.formUrlEncoded) {
            body = RequestBody.create(MediaTypes.formUrlEncoded, "")
          }

          if ("PUT" == method) {
            requestBuilder.method("PUT", body!!)
          } else if ("PATCH" == method) {
            requestBuilder.method("PATCH", body!!)
          } else {
            requestBuilder.method("POST", body!!)
          }
        }

        "DELETE" -> requestBuilder.method("DELETE", EMPTY_REQUEST)
      }

      try {
        // If httpClient is null, the NullPointerException is only logged, and the listener is
        // never called.
        call = httpClient!!.newCall(requestBuilder.build())
        call?.enqueue(this)
      } catch (ex: NullPointerException) {
        Log.e(GCSGolfHttpRequest::class.java.simpleName, "Not able to enqueue the request, NPE!$ex")
      }

      return
    } else if (listener != null) {
      response = GCSGolfAPIResponse(MalformedURLException(urlString))
      listener.onComplete(response)
      return
    }
  }

  // region - Callbacks
  final override fun onResponse(call: Call, r: Response) {
    val request = this.request
    val listener = this.listener

    // Responses that nobody will consume are closed so their connection is released.
    if (listener == null || call.isCanceled()) {
      r.close()
      return
    }

    val headers: Headers = r.headers
    val body: ResponseBody? = r.body
    val headersAsMap: Map<String, List<String>> = headers.toMultimap()
    val endpoint: GCSGolfAPIEndpoint = request!!.endpoint

    // binarySearch needs a sorted array, so the endpoint's successCodes array is sorted in place
    // on every response.
    Arrays.sort(endpoint.successCodes)
    try {
      // A negative search result means the code is not a success code. For example, successCodes
      // [201, 200] become [200, 201], so a 204 falls to the else branch and yields a response
      // marked unsuccessful.
      response = if (Arrays.binarySearch(endpoint.successCodes, r.code) < 0)
        when (r.code) {
          // Error responses
          HttpURLConnection.HTTP_UNAUTHORIZED ->
            GCSGolfAPIResponse(HttpURLConnection.HTTP_UNAUTHORIZED, headersAsMap, UserNotAuthenticatedException())
          HttpURLConnection.HTTP_FORBIDDEN ->
            GCSGolfAPIResponse(HttpURLConnection.HTTP_FORBIDDEN, headersAsMap, UserNotAuthorizedToPerformActionException())
          HttpURLConnection.HTTP_GONE ->
            GCSGolfAPIResponse(HttpURLConnection.HTTP_GONE, headersAsMap, ResourceGoneException())
          // A 422 on a fit-file upload becomes FitFileParseException, and for other endpoints the
          // error body text is kept.
          422 ->
            if (endpoint.mediaType === MediaTypes.fitFile)
              GCSGolfAPIResponse(422, headersAsMap, FitFileParseException())
            else
              GCSGolfAPIResponse(false, body!!.string(), 422, headersAsMap, UnprocessableEntityException())
          HttpURLConnection.HTTP_INTERNAL_ERROR -> {
            val text = body!!.string()
            GCSGolfAPIResponse(HttpURLConnection.HTTP_INTERNAL_ERROR, headersAsMap,
                GCSServerException(StringBuilder()
                    .append("GCS server exception")
                    .append(if (!TextUtils.isEmpty(text)) ": $text" else ".")
                    .toString()))
          }

          else -> GCSGolfAPIResponse(false, null, r.code, headersAsMap, null)
        }
      else
        // Positive responses, read according to the endpoint's response type
        when (endpoint.responseType) {
          // The endpoint's responseType decides the body read: 1 reads text, 2 reads bytes, and 0
          // or any other value reads none.
          0 -> GCSGolfAPIResponse(true, null, r.code, headersAsMap, null)
          1 -> {
            val textBody = body!!.string()
            GCSGolfAPIResponse(true, textBody, r.code, headersAsMap, null)
          }
          2 -> {
            val byteBody = body!!.bytes()
            GCSGolfAPIResponse(true, byteBody, r.code, headersAsMap, null)
          }
          else -> GCSGolfAPIResponse(true, null, r.code, headersAsMap, null)
        }
    } finally {
      // The listener is notified even if reading the body throws. In that case it receives
      // whatever the response field held before, and the exception then propagates.
      r.close()
      listener.onComplete(response)
    }
  }

  final override fun onFailure(call: Call, e: IOException) {
    // Cancelled call
    if (call.isCanceled()) return

    if (listener != null) {
      // With useCache, the failure is reported as a response marked successful, with code -1 and
      // the exception attached.
      if (request!!.useCache) {
        response = GCSGolfAPIResponse(true, null, -1, null, e)
        listener!!.onComplete(response)
      } else {
        response = GCSGolfAPIResponse(e)
        listener!!.onComplete(response)
      }
      return
    }
  }
  // endregion

  /**
   * Builder
   */
  class Builder {

    @JvmField
    var request: GCSGolfAPIRequest? = null

    @JvmField
    var listener: GCSGolfAPIResponseListener? = null

    /**
     * No fields are checked here; a missing request surfaces only when execute runs.
     */
    fun build(): GCSGolfHttpRequest {
      val httpRequest = GCSGolfHttpRequest()

      httpRequest.request = this.request
      httpRequest.listener = this.listener

      return httpRequest
    }
  }
}
