/*
 * Answers a device's raw resource request, either by replaying a response that an ICIQRequest
 * already holds or by making the HTTP call itself with HttpURLConnection, and sends the outcome
 * back as a wrapped protobuf message. run calls validateRequest first, and that call sets the url
 * and httpMethod fields that the connection, buildResponse and the logging read later.
 * buildResponse turns a body, status code and headers into a RawResourceResponse builder. It puts
 * the body inline or, when the request asks for data transfer, hands it to DataTransferService and
 * keeps only its id and size. Each reply, whether success or error, is sent by respond inside a
 * coroutine launched on a lazily created IO scope, so run does not wait for the responder. An
 * optional ICIQRequest completion callback is told the final result, either by respond or by the
 * data transfer callback.
 */
package com.garmin.device.ciq.http.rawresourcerequest

import android.content.Context
import android.net.ConnectivityManager
import androidx.annotation.VisibleForTesting
import com.garmin.android.lib.networking.core.buildDefaultUserAgent
import com.garmin.android.lib.networking.core.buildUserAgent
import com.garmin.android.lib.networking.util.HeaderUtil
import com.garmin.android.lib.networking.util.isGarminHost
import com.garmin.device.datatransfer.DataTransferException
import com.garmin.device.datatransfer.DataTransferService
import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.gfdi.protobuf.ProtobufHandlerResponder
import com.garmin.proto.ciqhttp.GDIConnectIQHTTPUtil
import com.garmin.proto.generated.GDIConnectIQHTTPProto
import com.garmin.proto.generated.GDIConnectIQHTTPProto.RawResourceResponse.ResponseStatus
import com.garmin.proto.generated.GDIDataTypes
import com.google.protobuf.ByteString
import java.io.BufferedOutputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.URL
import java.util.Locale
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Takes a [GDIConnectIQHTTPProto.RawResourceRequest] and processes it.
 * Answers with a [GDIConnectIQHTTPProto.ConnectIQHTTPService] protobuf message holding a [GDIConnectIQHTTPProto.RawResourceResponse],
 * sent through the [ProtobufHandlerResponder].
 */

internal class RawResourceRequestProcessor(
    private val appContext: Context,
    private val dataTransfer: DataTransferService,
    private val request: GDIConnectIQHTTPProto.RawResourceRequest,
    private val responder: ProtobufHandlerResponder,
    private val device: DeviceInfo,
) {

    /**
     * url and httpMethod are assigned only in validateRequest, so reading them before that call
     * returns throws UninitializedPropertyAccessException.
     */
    private lateinit var url: URL
    private lateinit var httpMethod: String
    private val logTag: String = "CIQReq#${RawResourceRequestProcessor::class.java.simpleName}(${device.unitId}}"
    private val logger: Logger by lazy { LoggerFactory.getLogger(logTag) }
    /**
     * SupervisorJob keeps one failed respond coroutine from cancelling the others launched on this
     * scope.
     */
    private val coroutineScopeLazy: Lazy<CoroutineScope> = lazy {
        CoroutineScope(CoroutineName(logTag) + Dispatchers.IO + SupervisorJob()) }

    /**
     * Runs on Dispatchers.IO because the connection, stream and network calls below block.
     */
    suspend fun run(
        iciqRequest: ICIQRequest?
    ): Unit = withContext(Dispatchers.IO) {
        var outputStream: OutputStream? = null
        var conn: HttpURLConnection? = null
        // Declared outside the try so the catch blocks can pass it to respond; it is set only on
        // the ICIQRequest path, so a failure on the direct HTTP path notifies no callback.
        var onProgress: ((Result<Unit>) -> Unit)? = null

        // A failed validation sends a response holding only a status, with no HTTP code, headers
        // or body, and run stops there.
        validateRequest()?.let {
            val errorResponse = GDIConnectIQHTTPProto.RawResourceResponse.newBuilder()
                .setStatus(it)
            coroutineScopeLazy.value.launch { respond(responseBuilder = errorResponse) }
            return@withContext
        }

        try {
            // A null or incomplete ICIQRequest falls through to a real HTTP request below.
            iciqRequest?.takeIf { it.isComplete }?.let { iciqRequest ->
                val headersMap = mutableMapOf<String, MutableList<String>>()
                // Repeated keys are grouped, e.g. pairs ("A","1") and ("A","2") become A ->
                // ["1","2"], the same shape as HttpURLConnection.headerFields.
                iciqRequest.headers?.forEach { (k, v) ->
                    headersMap.getOrPut(k) { mutableListOf() }.add(v)
                }
                onProgress = iciqRequest::onSendComplete

                // The callback goes to buildResponse so that, if the body is sent by data
                // transfer, completion is reported when that transfer ends.
                val responseBuilder = buildResponse(iciqRequest.body, iciqRequest.statusCode, headersMap, onProgress)
                logger.debug("Response has useDataXfer:${responseBuilder.hasXferData()}")
                // With xferData set, respond gets no callback, because the data transfer callback
                // reports completion instead; this keeps the callback from being called twice or
                // before the transfer is done.
                coroutineScopeLazy.value.launch {
                    respond(
                        responseBuilder,
                        onProgress.takeIf { responseBuilder.hasXferData().not() },
                    )
                }
                return@withContext
            }

            conn = url.openConnection() as HttpURLConnection
            // Timeout can be overridden by setting request.connectionTimeoutSeconds or request.readTimeoutSeconds in the RawResourceRequest
            conn.connectTimeout = if (request.hasConnectionTimeoutSeconds()) request.connectionTimeoutSeconds * 1000 else 60000 // if request.connectionTimeoutSeconds, convent to milliseconds, otherwise default 60 seconds
            conn.readTimeout = if (request.hasReadTimeoutSeconds()) request.readTimeoutSeconds * 1000 else 60000 // if request.readTimeoutSeconds, convent to milliseconds, otherwise default 60 seconds
            // Request headers are applied first, so the multipart Content-Type and Content-Length
            // set below replace any values the caller gave.
            applyRequestHeaders(this@RawResourceRequestProcessor, conn)

            // request
            val body = when {
                // Forms take precedence over body and rawBody; the boundary written into the
                // header comes from the same retriever that built the bytes.
                request.formsCount > 0 -> MultipartFormDataRetriever(request, dataTransfer, device.unitId).run {
                    buildBody().also { multipartData ->
                        conn!!.setRequestProperty("Content-Type", "multipart/form-data; boundary=${boundary}")
                        conn!!.setRequestProperty("Content-Length", multipartData.size.toString())
                    }
                }
                request.hasBody() -> request.body!!.toByteArray()
                request.hasRawBody() -> request.rawBody.toByteArray()
                else -> null
            }

            conn.requestMethod = httpMethod
            conn.useCaches = false
            conn.doInput = true
            // doOutput is enabled only when there is a body to write, so requests without a body
            // are sent through connect() instead.
            conn.doOutput = body != null

            logger.debug("${conn.requestMethod}: ${redactUrl(conn.url)} useDataXfer:${request.useDataXfer}")

            // Writing to the output stream sends the request. outputStream is reset to null after
            // close so the finally block does not close it a second time.
            body?.let {
                outputStream = BufferedOutputStream(conn.outputStream)
                outputStream!!.write(body)
                outputStream!!.close()
                outputStream = null
            } ?: run {
                conn.connect()
            }

            // response
            val respCode = conn.responseCode
            // Codes below 400 are read from inputStream. Codes of 400 and above are read from
            // errorStream, which can be null, giving a null body and status UNKNOWN.
            val respBody = if (respCode < HttpURLConnection.HTTP_BAD_REQUEST) {
                conn.inputStream.use { it.readBytes() }
            } else {
                conn.errorStream?.use { it.readBytes() }
            }
            val responseBuilder = buildResponse(respBody, respCode, conn.headerFields)

            coroutineScopeLazy.value.launch {
                respond(responseBuilder)
            }
        } catch (e: DataTransferException) {
            logger.error("data transfer failed", e)
            val errorResponse = GDIConnectIQHTTPProto.RawResourceResponse.newBuilder()
                .setStatus(GDIConnectIQHTTPProto.RawResourceResponse.ResponseStatus.DATA_TRANSFER_ITEM_FAILURE)
            coroutineScopeLazy.value.launch { respond(errorResponse, onProgress, e) }
        } catch (e: SocketTimeoutException) {
            logger.error("", e)
            val errorResponse = GDIConnectIQHTTPProto.RawResourceResponse.newBuilder()
                .setStatus(GDIConnectIQHTTPProto.RawResourceResponse.ResponseStatus.NETWORK_REQUEST_TIMED_OUT)
            coroutineScopeLazy.value.launch { respond(errorResponse, onProgress, e) }
        } catch (t: Throwable) {
            logger.error("", t)
            val errorResponse = GDIConnectIQHTTPProto.RawResourceResponse.newBuilder()
                .setStatus(GDIConnectIQHTTPProto.RawResourceResponse.ResponseStatus.UNKNOWN)
            coroutineScopeLazy.value.launch { respond(errorResponse, onProgress, t) }
        } finally {
            // Closes a stream left open when writing failed, and always releases the connection.
            outputStream?.close()
            conn?.disconnect()
        }
    }

    /**
     * Validate the request, and return a ResponseStatus if there's a problem.
     */
    private fun validateRequest(): GDIConnectIQHTTPProto.RawResourceResponse.ResponseStatus? {
        // The method is checked before the url. httpMethod is the enum constant's name, for
        // example GET, and is passed to requestMethod as it stands.
        if (!request.hasMethod()) {
            logger.error("proto msg HTTP method not set")
            return GDIConnectIQHTTPProto.RawResourceResponse.ResponseStatus.UNKNOWN
        }

        httpMethod = request.method.name

        if (!request.hasUrl()) {
            logger.error("proto msg url not set")
            return GDIConnectIQHTTPProto.RawResourceResponse.ResponseStatus.UNKNOWN
        }

        try {
            url = URL(request.url)
        } catch (t: MalformedURLException) {
            logger.error("proto msg invalid url ${request.url}")
            return GDIConnectIQHTTPProto.RawResourceResponse.ResponseStatus.UNKNOWN
        }

        // verify the network is connected.
        val netManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null network info and a network that is not connected both fall through to the
        // NETWORK_REQUEST_TIMED_OUT result below.
        netManager.activeNetworkInfo?.isConnected?.let {
            if (it) {
                return null // connection OK
            }
        }

        logger.warn("no network connection ${redactUrl(url)}")
        return GDIConnectIQHTTPProto.RawResourceResponse.ResponseStatus.NETWORK_REQUEST_TIMED_OUT
    }

    /**
     * Builds the response from either the ICIQRequest data or the live connection. The status
     * comes only from the body, whatever the HTTP code.
     */
    private fun buildResponse(
        respBody: ByteArray?,
        respCode: Int,
        respHeaders: Map<String, List<String>>?,
        iciqRequestOnComplete: ((Result<Unit>) -> Unit)? = null,
    ): GDIConnectIQHTTPProto.RawResourceResponse.Builder {
        val responseBuilder = GDIConnectIQHTTPProto.RawResourceResponse.newBuilder()
            .setHttpStatusCode(respCode)

        respHeaders?.forEach { entry ->
            // header maps from HttpURLConnection may hold a null key for the status line
            val key: String? = entry.key
            val values: List<String?>? = entry.value
            // Empty values are dropped. A key with two values produces two HTTPHeader entries with
            // the same key.
            if (!key.isNullOrEmpty() && values != null) {
                values.forEach { value ->
                    if (!value.isNullOrEmpty()) {
                        responseBuilder.addHeaders(GDIConnectIQHTTPProto.RawResourceResponse.HTTPHeader.newBuilder()
                            .setKey(key)
                            .setValue(value))
                    }
                }
            }
        }

        // A null or empty body gives status UNKNOWN even for HTTP 200 or 204. A body over maxSize,
        // e.g. 1500 bytes with maxSize 1000, gives FILE_TOO_LARGE and carries no data.
        respBody?.let {
            if (it.isNotEmpty()) {
                if (request.hasMaxSize() && request.maxSize < it.size) {
                    logger.warn("server response $respCode, but body ${it.size} bytes > max allowed ${request.maxSize}")
                    responseBuilder.setStatus(GDIConnectIQHTTPProto.RawResourceResponse.ResponseStatus.FILE_TOO_LARGE)
                } else {
                    logger.debug("server response $respCode")
                    responseBuilder.setStatus(GDIConnectIQHTTPProto.RawResourceResponse.ResponseStatus.OK)
                    if (request.hasUseDataXfer() && request.useDataXfer) {
                        // Only Garmin hosts get a transfer app name, chosen by path prefix; every
                        // other URL sends null.
                        val appName = when {
                            url.isGarminHost().not() -> null
                            url.path.startsWith("/ephemeris") -> "EPHEMERIS"
                            url.path.startsWith("/weather") -> "WEATHER"
                            else -> null
                        }
                        // send returns an id at once. The lambda runs when the transfer ends, logs
                        // the outcome and passes the Result on to the ICIQRequest callback.
                        val dataTransferId = dataTransfer.send(
                            it,
                            { r ->
                                r.exceptionOrNull().let { e ->
                                    if (e == null) {
                                        logger.debug("data transfer complete")
                                    } else {
                                        logger.error("data transfer failed", e)
                                    }
                                }
                                iciqRequestOnComplete?.invoke(r)
                            },
                            null,
                            appName,
                        )
                        responseBuilder.apply {
                            // The inline data is left empty, and the device finds the body through
                            // xferData's id and size.
                            resourceData = ByteString.EMPTY
                            setXferData(GDIDataTypes.DataTransferItem.newBuilder()
                                .setSize(it.size)
                                .setId(dataTransferId))
                        }
                    } else {
                        responseBuilder.resourceData = ByteString.copyFrom(it)
                    }
                }
            } else {
                logger.debug("server response $respCode")
                responseBuilder.setStatus(GDIConnectIQHTTPProto.RawResourceResponse.ResponseStatus.UNKNOWN)
            }
        } ?: run {
            logger.debug("server response $respCode")
            responseBuilder.setStatus(GDIConnectIQHTTPProto.RawResourceResponse.ResponseStatus.UNKNOWN)
        }
        return responseBuilder
    }

    /**
     * Sends the wrapped response, then reports success to the callback only when there is no
     * throwable and the status is OK.
     */
    private suspend fun respond(
        responseBuilder: GDIConnectIQHTTPProto.RawResourceResponse.Builder,
        iciqRequestOnComplete: ((Result<Unit>) -> Unit)? = null,
        throwable: Throwable? = null,
    ) {
        try {
            val wrappedResponse = GDIConnectIQHTTPUtil.wrapConnectIqHttpService(
                GDIConnectIQHTTPProto.ConnectIQHTTPService.newBuilder()
                    .setRawResourceResponse(responseBuilder)
            )
            responder.respond(wrappedResponse)
            iciqRequestOnComplete?.invoke(
                if (throwable == null && responseBuilder.status == ResponseStatus.OK) {
                    Result.success(Unit)
                } else if (throwable != null) {
                    Result.failure(throwable)
                } else {
                    // For example, a FILE_TOO_LARGE response reports a failure whose message is
                    // "FILE_TOO_LARGE".
                    Result.failure(Throwable(responseBuilder.status.name))
                }
            )
        } catch (e: ProtobufException) {
            logger.error("failed to send response", e)
            iciqRequestOnComplete?.invoke(Result.failure(e))
        }
    }

    companion object {
        /**
         * Adds Garmin headers first for Garmin hosts, then the request's own headers, then a
         * default User-Agent and x-garmin-user-agent.
         */
        private fun applyRequestHeaders(
            processor: RawResourceRequestProcessor,
            connection: HttpURLConnection
        ) {
            val headers = processor.request.headersList
            val context = processor.appContext
            val deviceInfo = processor.device
            // Garmin header keys are kept uppercased so request headers can be matched against
            // them without regard to case.
            val garminHeaderKeys: Collection<String> = if (connection.url?.isGarminHost() == true) {
                // if (isGarminHost) we add garmin headers
                val garminHeaders = HeaderUtil.buildHeaders(deviceInfo.unitId, deviceInfo.softwareVersion.toString(), "006-B${deviceInfo.productNumber}-00")
                garminHeaders.keys
                    .map { it.uppercase(Locale.ROOT) }
                    .also {
                        garminHeaders.forEach { (key, value) ->
                            connection.addRequestProperty(key, value)
                        }
                    }
            } else {
                emptySet()
            }
            // A blank Browser-Agent is replaced by the http.agent system property with non-ASCII
            // characters removed. A Garmin header sent with an empty value is skipped so the value
            // built above stays. Any other header replaces earlier values with the same key.
            headers.forEach { httpHeader ->
                if (httpHeader.key.equals("Browser-Agent", true) && httpHeader.value.isNullOrBlank()) {
                    // Add default Browser-Agent header if the given one has a blank value.
                    val appHeader = System.getProperty("http.agent")
                        ?.replace("[^\\p{ASCII}]".toRegex(), "") ?: ""
                    connection.addRequestProperty("Browser-Agent", appHeader)
                } else {
                    // in the case of Garmin headers, expect non-empty value or else omit them
                    val garminHeader = httpHeader.key
                        .uppercase(Locale.ROOT) in garminHeaderKeys

                    if (!garminHeader || !httpHeader.value.isNullOrEmpty()) {
                        connection.setRequestProperty(httpHeader.key, httpHeader.value)
                    }
                }
            }
            // The key is compared to "User-Agent" with exact case.
            if (headers.any { it.key == "User-Agent" }.not()) {
                connection.setRequestProperty("User-Agent", buildDefaultUserAgent(context))
            }

            // If building this header throws, the error is swallowed and the request goes on
            // without it.
            try {
                connection.setRequestProperty("x-garmin-user-agent", buildUserAgent(context, "ciq-http", "5.3.1"))
            } catch (t: Throwable) {
                // the request goes on without this header
            }
        }

        /**
         * Path prefixes of URLs whose details are hidden from log output.
         */
        private val servicePathPrefixes = setOf("/appsLibraryExternalServices", "/appsLibraryProcessServices", "/appsLibraryBusinessServices")

        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        fun redactUrl(url: URL): String {
            return if (servicePathPrefixes.any { url.path.startsWith(it) }) {
                "${url.host}/****"
            } else {
                url.toString()
            }
        }
    }
}
