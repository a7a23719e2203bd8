/*
 * Receives two GFDI request types from a connected device, 5019 for ephemeris data and 5028 for
 * EPO segments, acknowledges each, then fetches the data from a remote ephemeris server with an
 * OAuth2 access token and relays it back. Work runs in coroutines on an IO scope: plain ephemeris
 * bytes return to the device as a 5020 request, while EPO segments are Base64-decoded, written to
 * files under filesDir/downloads and queued on an EphemerisEPODataSender, whose sends go out as
 * 5029 requests through the inner delegate. Failures on the fetch paths end with a 5021 timeout
 * message naming the request type. start must run before any request or close, because it sets the
 * messenger, deviceInfo, HTTP headers and the EPO sender. A 429 reply sets a process-wide six-hour
 * block, kept in the companion object and checked by both request paths before any server call.
 */
package com.garmin.net.ephemeris.gdi

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.Base64
import androidx.core.util.Consumer
import ch.qos.logback.classic.Logger
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.ephemeris.GcsEphemerisApi
import com.garmin.ephemeris.MtkData
import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.GfdiDataHandler
import com.garmin.gfdi.Messenger
import com.garmin.gfdi.RequestListener
import com.garmin.gfdi.ResponseStatus
import com.garmin.gfdi.core.Dispatcher
import com.garmin.gfdi.core.DispatcherResponder
import com.garmin.gfdi.core.sendEmpty
import com.garmin.gfdi.core.GfdiDeviceInfo
import com.garmin.glogger.Glogger
import com.garmin.util.io.DumpByteUtil
import com.garmin.util.io.writeUInt16
import com.garmin.util.io.writeUInt8
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Handles GFDI ephemeris requests from a device and relays them to GCS.
 */
@SuppressLint("SimpleDateFormat")
class EphemerisDataHandler(private val appContext: Context, private val delegate: EphemerisHelper.NetworkDelegate, deviceInfo: DeviceInfo) : GfdiDataHandler, RequestListener {
    /**
     * Assigned in start and used by every outgoing request (5020, 5021, 5029); touching it before
     * start throws UninitializedPropertyAccessException.
     */
    private lateinit var messenger: Messenger
    /**
     * Assigned in start, where its connectionId becomes the EPO file-name prefix; the constructor
     * parameter of the same name is a separate value.
     */
    private lateinit var deviceInfo: DeviceInfo
    /**
     * Created in start; close and queueEpoData both use it, so either one throws if called before
     * start.
     */
    private lateinit var epoDataHandler: EphemerisEPODataSender
    /**
     * SupervisorJob keeps one failed request coroutine from cancelling the others that share this
     * scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineName("EphemerisDataHandler"))
    /** Builds and reads the EPO packets one after another, off the GFDI threads. */
    private val executor: Executor = Executors.newSingleThreadExecutor()
    /** refreshed in [start] */
    private lateinit var httpRequestHeaders: HashMap<String, String>
    /**
     * Computed once on first use; inside this initializer the name deviceInfo refers to the
     * constructor parameter, so the id is available before start and appears in every log line.
     */
    private val unitID: Long by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { deviceInfo.unitId }

    private val unitIdLong: Long get() = unitID

    /**
     * Each recognised request is launched as a coroutine and this returns at once, so the GFDI
     * caller is not blocked by network I/O; the responder is used later from that coroutine. Other
     * types are only logged and get no reply.
     */
    override fun onRequest(type: Int, payload: ByteArray, responder: DispatcherResponder) {
        when (type) {
            5019 -> scope.launch { processEphemerisRequest(payload, responder) }
            5028 -> scope.launch { processEphemerisEPORequest(payload, responder) }
            else -> logWarn("onMessageReceived", "ignore, not ephemeris...")
        }
    }

    /**
     * A null or blank token becomes an IllegalStateException, which both request paths turn into a
     * timeout message to the device.
     */
    private suspend fun getOAuth2AccessToken(): String {
        val accessToken: String? = delegate.getOAuth2AccessToken()
        if (accessToken.isNullOrBlank()) {
            throw IllegalStateException("null or blank oAuth2 access token")
        }

        return accessToken
    }

    /**
     * Stops the EPO sender, empties its queue and drops its failure callback so items already
     * queued are not sent after the connection ends; connectionId is not used.
     */
    override fun close(connectionId: String) {
        logDebug("close", "")
        epoDataHandler.stop()
        epoDataHandler.transferQueue.clear()
        epoDataHandler.callback = null
    }

    /* ------------------------------------------------------------------------------------------------
        logging
    ------------------------------------------------------------------------------------------------ */

    private fun logDebug(methodCallerName: String, message: String) = logger.debug("$methodCallerName($unitIdLong): $message")

    /**
     * Passes the throwable to the logger only when one is given, so the stack trace is logged when
     * an exception exists.
     */
    private fun logError(throwable: Exception?, methodCallerName: String, message: String) {
        val msg = "$methodCallerName($unitIdLong): $message"
        when (throwable == null) {
            true -> logger.error(msg)
            false -> logger.error(msg, throwable)
        }
    }

    private fun logWarn(methodCallerName: String, message: String) = logger.warn("$methodCallerName($unitIdLong): $message")

    /* ------------------------------------------------------------------------------------------------
        GfdiDataHandler
    ------------------------------------------------------------------------------------------------ */

    override val configuration: Set<Int> get() = setOf(28)

    /**
     * Iterate over [mtkDataList] and save each segment to a file named "{macAddr}_hours{gpsHours}_epo.tmp",
     * then queue each file for transfer to the device
     */
    @Synchronized
    private fun queueEpoData(macAddress: String, mtkDataList: List<MtkData>) {
        // Lower-cases and strips colons to build a file-name prefix; for example "01:A2:FF"
        // becomes "01a2ff". The caller passes the device connection id here.
        val macAddr = macAddress.lowercase(Locale.ROOT).replace(":", "")
        val downloadFolder = File(appContext.filesDir, "downloads")
        if (!downloadFolder.exists()) {
            downloadFolder.setWritable(true)
            downloadFolder.setReadable(true)
            // If the folder can't be created the whole batch is dropped and the device gets a 5028
            // timeout; nothing is queued.
            if (!downloadFolder.mkdirs()) {
                logError(null, "queueEpoData", "failed to create 'downloads' directory on Android device ${Build.MANUFACTURER}, ${Build.BRAND}, ${Build.MODEL}, OS ver ${Build.VERSION.SDK_INT}, sending timeout msg to Acme device")
                sendEpoTimeout()
                return
            }
        }
        val itemCount: Int = mtkDataList.size
        // Running total of decoded bytes across all segments, counted before each write, so it
        // includes segments whose write later fails.
        var byteCount = 0L
        mtkDataList.forEachIndexed { index, mtkData ->
            val gpsHours = mtkData.gpsHours
            // Name is keyed by prefix and gpsHours, e.g. "01a2ff_hours1234_epo.tmp", so a later
            // request for the same hour on the same device rewrites the same file.
            val filename = "${macAddr}_hours${gpsHours}_epo.tmp"
            val epoFile = File(downloadFolder, filename)
            epoFile.setWritable(true)
            epoFile.setReadable(true)
            val filePath: String = epoFile.absolutePath
            // A malformed Base64 string throws IllegalArgumentException here, outside the write
            // try; it leaves queueEpoData and is caught in requestGpsEphemerisEpo, which sends the
            // EPO timeout.
            val decodedBytes: ByteArray = Base64.decode(mtkData.data, Base64.DEFAULT)
            byteCount += decodedBytes.size
            // Do NOT append, overwrite
            var outputStream: FileOutputStream? = null
            val copyBytesSuccess: Boolean = try {
                // Any old file is deleted and the stream opened in non-append mode, so the file
                // holds exactly this segment's bytes.
                if (epoFile.exists()) epoFile.delete()
                outputStream = FileOutputStream(epoFile, false)
                outputStream.write(decodedBytes)
                outputStream.flush()
                true
            } catch (e: Exception) {
                // Any write error turns into false, sending this segment down the empty-segment
                // path below instead of aborting the loop.
                e.printStackTrace()
                false
            } finally {
                try {
                    outputStream?.close()
                } catch (e: IOException) {
                    // close failures are ignored
                }
            }
            if (copyBytesSuccess) {
                logDebug("queueEpoData", "mtkData idx [$index] of $itemCount has ${decodedBytes.size} bytes (cumulative $byteCount)")
                logDebug("sendGpsEphemerisEpoData", "gpsHours=$gpsHours, file=${epoFile.absolutePath}")
                val sender = epoDataHandler
                // The failure callback only logs; it never retries or notifies the device.
                val callback = Consumer<EphemerisEPODataSender.Failure> { failure ->
                    logError(null, "sendGpsEphemerisEpoData", "$failure, file=${epoFile.absolutePath}")
                }
                val transferQueue = sender.transferQueue
                // Existence and readability are checked again after writing; either failure is
                // reported through the callback and the segment is skipped.
                if (!epoFile.exists()) {
                    callback.accept(EphemerisEPODataSender.Failure.FILE_NOT_FOUND)
                } else if (!epoFile.canRead()) {
                    callback.accept(EphemerisEPODataSender.Failure.CAN_NOT_READ_FROM_FILE)
                } else {
                    // start the transfer only if nothing is queued yet
                    val wasEmpty = transferQueue.isEmpty()
                    // Replaced for every queued item; each replacement logs the same way,
                    // differing only in the file path it reports.
                    sender.callback = callback
                    val item = EphemerisEPODataSender.TransferItem()
                    // A fresh item starts at offset 0 with no retries, carrying this segment's
                    // gpsHours and file.
                    item.segmentIndex = -1
                    item.segmentLength = -1
                    item.gpsHours = gpsHours
                    item.file = epoFile
                    item.offset = 0
                    item.retryCount = 0
                    transferQueue.add(item)
                    sender.logger.debug("addToTransferQueue: $gpsHours=${epoFile.absolutePath}")
                    // wasEmpty was read before the add, so transferNext(0, 0) is called only for
                    // the first item put into an empty queue; later items are only appended.
                    if (wasEmpty) {
                        sender.transferNext(0, 0)
                    }
                }
            } else {
                // Write failure path: instead of a file, a fixed 14-byte message with gpsHours 0
                // and no segment data goes straight to the device.
                logError(null, "queueEpoData", "failed to write mtkData idx [$index] of $itemCount to [${filePath}], sending empty segment msg to device")
                val sender = epoDataHandler
                // The message buffer is sized by the sender's maxPacketSize and must be at least
                // 14 bytes for the fill and copies below.
                val message = GpsEphemerisEpoDataMessage(sender.maxPacketSize)
                message.setGpsHours(0L)
                val messagePayload = message.data
                // fill's end index is exclusive, so bytes 8 through 13 become 0xFF.
                messagePayload.fill(0xFF.toByte(), 8, 14)
                // empty segment data
                System.arraycopy(ByteArray(0), 0, messagePayload, 14, 0)
                message.length = 14
                val bytes = ByteArray(14)
                // Only the first 14 bytes are sent, and the reply goes to the sender's onResponse
                // like a normal segment response.
                System.arraycopy(messagePayload, 0, bytes, 0, 14)
                sender.dataSource.send(bytes, Consumer { response -> sender.onResponse(response) })
            }
        }
        logDebug("queueEpoData", "$itemCount segment files totaling $byteCount bytes")
    }

    /* ------------------------------------------------------------------------------------------------
        route IT requests
    ------------------------------------------------------------------------------------------------ */

    private suspend fun requestGpsEphemeris(messageId: String, userName: String, password: String, alreadyRefreshed: Boolean) {
        // Token failure ends the 5019 request with a timeout before any network check.
        val accessToken: String = try {
            getOAuth2AccessToken()
        } catch (e: Exception) {
            logWarn("requestGpsEphemeris", "${e.message}, sending timeout msg to device")
            sendTimeoutMessage()
            return
        }

        if (!delegate.hasNetworkConnection(appContext)) {
            logWarn("requestGpsEphemeris", "no network connection, sending timeout msg to device")
            sendTimeoutMessage()
            return
        }

        try {
            // execute() blocks, which is allowed here because the coroutine runs on
            // Dispatchers.IO; the headers are those built in start.
            val call = GcsEphemerisApi.fetchRxNetworks(appContext, getGcsBaseUrl(), accessToken, messageId, userName, password, httpRequestHeaders)
            val response = call.execute()

            val statusCode = response.code()
            // The range is inclusive, so 300 is also treated as success.
            if (statusCode in 200..300) {
                val body: ByteArray? = response.body()
                if (body == null) {
                    logError(null, "requestGpsEphemeris", "server response [$statusCode] but body is null, sending timeout msg to device")
                    sendTimeoutMessage()
                    return
                } else if (body.isEmpty()) {
                    logError(null, "requestGpsEphemeris", "server response [$statusCode] but body is empty, sending timeout msg to device")
                    sendTimeoutMessage()
                    return
                }
                // The send is launched separately, so this function returns before the 5020
                // request finishes.
                scope.launch { sendGpsEphemerisData(body) }
            } else if (statusCode == 401) { // GcsEphemerisApi.fetchRxNetworks() 401
                // alreadyRefreshed allows one refresh per request: a 401 refreshes and retries
                // with true, and a second 401 sends the timeout.
                if (alreadyRefreshed) {
                    logWarn("requestGpsEphemeris", "no oAuth2IT credential (after attempted refresh), sending timeout msg to device")
                    sendTimeoutMessage()
                    return
                }
                val newAuth = delegate.refreshOAuth2Credentials()
                if (!newAuth.isNullOrEmpty()) {
                    requestGpsEphemeris(messageId, userName, password, true)
                } else {
                    logWarn("requestGpsEphemeris", "no oAuth2IT credential (after attempted refresh), sending timeout msg to device")
                    sendTimeoutMessage()
                }
                return
            } else if (statusCode == 429) { // GcsEphemerisApi.fetchRxNetworks() 429
                // A 429 blocks all server calls in this process for six hours, then the device
                // gets a timeout.
                enforceRateLimiting("requestGpsEphemeris($unitIdLong)")
                sendTimeoutMessage()
                return
            } else {
                logError(null, "requestGpsEphemeris", "server response [$statusCode], sending timeout msg to device")
                sendTimeoutMessage()
                return
            }
        } catch (e: Exception) {
            // Catches exceptions from building or executing the call, including I/O errors, and
            // turns them into a timeout.
            logError(e, "requestGpsEphemeris", "sending timeout msg to device")
            sendTimeoutMessage()
            return
        }
    }

    /**
     * Same flow as requestGpsEphemeris, but failures send a 5028 timeout and a successful body is
     * written to files and queued.
     */
    private suspend fun requestGpsEphemerisEpo(messageId: String, gpsHours: LongArray, alreadyRefreshed: Boolean) {
        val accessToken: String = try {
            getOAuth2AccessToken()
        } catch (e: Exception) {
            logWarn("requestGpsEphemerisEpo", "${e.message}, sending timeout msg to device")
            sendEpoTimeout()
            return
        }

        if (!delegate.hasNetworkConnection(appContext)) {
            logWarn("requestGpsEphemerisEpo", "no network connection, sending timeout msg to device")
            sendEpoTimeout()
            return
        }

        try {
            // Only the number of requested hours goes to the server, not the hour values
            // themselves.
            val call = GcsEphemerisApi.fetchMtk(appContext, getGcsBaseUrl(), accessToken, gpsHours.count(), httpRequestHeaders)
            val response = call.execute()

            val statusCode: Int = response.code()
            if (statusCode in 200..300) {
                val mtkDataList: List<MtkData>? = response.body()
                if (mtkDataList == null) {
                    logError(null, "requestGpsEphemerisEpo", "server response [$statusCode] but server returned null mtkData, sending timeout msg to device")
                    sendEpoTimeout()
                    return
                } else if (mtkDataList.size != gpsHours.size) {
                    logError(null, "requestGpsEphemerisEpo", "server response [$statusCode] but mtkData count [${mtkDataList.size}] does not match device requested count [${gpsHours.size}], sending timeout msg to device")
                    sendEpoTimeout()
                    return
                }
                // The device connection id passed in as messageId becomes the file-name prefix.
                queueEpoData(messageId, mtkDataList)
            } else if (statusCode == 401) { // GcsEphemerisApi.fetchMtk() 401
                if (alreadyRefreshed) {
                    logWarn("requestGpsEphemerisEpo", "no oAuth2IT credential (after attempted refresh), sending timeout msg to device")
                    sendEpoTimeout()
                    return
                }
                val newAuth = delegate.refreshOAuth2Credentials()
                if (!newAuth.isNullOrEmpty()) {
                    requestGpsEphemerisEpo(messageId, gpsHours, true)
                } else {
                    logWarn("requestGpsEphemerisEpo", "no oAuth2IT credential (after attempted refresh), sending timeout msg to device")
                    sendEpoTimeout()
                }
                return
            } else if (statusCode == 429) { // GcsEphemerisApi.fetchMtk() 429
                enforceRateLimiting("requestGpsEphemerisEpo($unitIdLong)")
                sendEpoTimeout()
                return
            } else {
                logError(null, "requestGpsEphemerisEpo", "server response [$statusCode], sending timeout msg to device")
                sendEpoTimeout()
                return
            }
        } catch (e: Exception) {
            logError(e, "requestGpsEphemerisEpo", "sending timeout msg to device")
            sendEpoTimeout()
        }
    }

    /**
     * Sends a timeout for the ephemeris data request (5019) to the device.
     */
    private fun sendTimeoutMessage() {
        try {
            // Queued as a coroutine; the 5021 request is sent after this returns.
            scope.launch { sendTimeout(5019) }
        } catch (e: Exception) {
            logError(e, "sendGpsEphemerisDataQueryTimeout", "")
        }
    }

    /**
     * Sends a timeout for the ephemeris EPO data request (5028) to the device.
     */
    private fun sendEpoTimeout() {
        scope.launch { sendTimeout(5028) }
    }

    /* ------------------------------------------------------------------------------------------------
        GfdiDataHandler impl
    ------------------------------------------------------------------------------------------------ */

    override fun start(deviceInfo: DeviceInfo, messenger: Messenger) {
        // Falls back to "unknown" when the package manager or package info yields no version name.
        val versionName: String = appContext.packageManager?.getPackageInfo(appContext.packageName, 0)?.versionName ?: "unknown"

        val headers = HashMap<String, String>(4)
        headers["X-Garmin-Paired-App-Version"] = versionName
        // Both casts assume the GFDI implementation; another DeviceInfo type throws
        // ClassCastException here.
        headers["X-Garmin-Firmware-Version"] = (deviceInfo as GfdiDeviceInfo).softwareVersion.toString()
        // For example productNumber 1234 gives "006-B1234-00".
        headers["X-Garmin-SW-Part-Number"] = "006-B" + (deviceInfo as GfdiDeviceInfo).productNumber + "-00"
        headers["X-Garmin-Unit-Id"] = unitIdLong.toString()
        logDebug("start", headers.toString())

        // An active block is only logged here; it does not stop start.
        if (isRateLimited()) {
            val dateTime = SimpleDateFormat("MMM-d;hh:mm:ssa z").format(rateLimitUntil.get())
            logWarn("start", "rate limit in effect until $dateTime")
        }
        // Headers are rebuilt on every start and used by each later server call.
        this.httpRequestHeaders = headers

        (messenger as Dispatcher).apply {
            // The messenger must be a Dispatcher; both request types are routed to onRequest.
            addRequestListener(5028, this@EphemerisDataHandler)
            addRequestListener(5019, this@EphemerisDataHandler)

            this@EphemerisDataHandler.messenger = this
            this@EphemerisDataHandler.deviceInfo = deviceInfo

            // ephemeris epo data sender
            epoDataHandler = EphemerisEPODataSender(executor, EphemerisEPODataSourceDelegate(), logger)
        }
    }

    /**
     * @param payload GpsEphemerisEpoDataRequestMessage
     */
    private suspend fun processEphemerisEPORequest(payload: ByteArray, responder: DispatcherResponder) {
        // A payload that fails to parse yields null, which is answered with LENGTH_ERROR.
        val epoRequestMsg: GpsEphemerisEpoDataRequestMessage? = try {
            GpsEphemerisEpoDataRequestMessage(payload)
        } catch (e: Exception) {
            logError(e, "processEphemerisEPORequest", "failed to parse 'GpsEphemerisEpoDataRequestMessage'")
            null
        }
        try {
            if (epoRequestMsg == null) {
                responder.sendEmpty(ResponseStatus.LENGTH_ERROR)
                return
            }

            logDebug("processEphemerisEPORequest", epoRequestMsg.toString())

            // The ACK goes out before any fetch, echoing the request's projectId; 1 shl 7 gives
            // flags 0x80, and returnCode is 0x12C.
            responder.respond(ResponseStatus.ACK, GpsEphemerisEpoDataRequestResponseMessage().apply {
                flags = (1 shl 7).toByte()
                projectId = epoRequestMsg.projectId
                returnCode = 0x12C
                gpsSegmentsAvailable = 1
            }.payload)
            // A request without gpsHours gets the ACK and then a timeout, with no server call.
            epoRequestMsg.gpsHours?.let {
                // While the block is active the device gets a timeout at once and the server is
                // not contacted.
                if (isRateLimited()) {
                    logWarn("processEphemerisEPORequest", "rate limit in effect, sending timeout msg to device")
                    sendEpoTimeout()
                    return
                }
                try {
                    // connectionId comes from the deviceInfo field set in start.
                    requestGpsEphemerisEpo(deviceInfo.connectionId, epoRequestMsg.gpsHours!!, false)
                } catch (e: Exception) {
                    logError(e, "processEphemerisEPORequest", "callback failed")
                }
            } ?: run {
                logError(null, "processEphemerisEPORequest", "'msg.gpsHours' (segments) is null, sending timeout msg to device")
                sendEpoTimeout()
            }
        } catch (e: Exception) {
            // Reached mainly when sending the reply fails, since both request paths catch their
            // own exceptions.
            logError(e, "processEphemerisEPORequest", "failed to send response")
        }
    }

    /**
     * @param payload GpsEphemerisDataRequestMessage
     */
    private suspend fun processEphemerisRequest(payload: ByteArray, responder: DispatcherResponder) {
        val requestMsg: GpsEphemerisDataRequestMessage? = try {
            GpsEphemerisDataRequestMessage(payload)
        } catch (e: Exception) {
            logError(e, "processEphemerisRequest", "failed to parse 'GpsEphemerisDataRequestMessage'")
            null
        }
        try {
            if (requestMsg == null) {
                responder.sendEmpty(ResponseStatus.LENGTH_ERROR)
                return
            }

            // 0: no error, 1: data format not supported
            val rStatus: Int
            // Only data format 0 is handled; any other value gets status 1.
            if (requestMsg.dataFormat == 0.toByte()) {
                logDebug("processEphemerisRequest", requestMsg.toString())
                rStatus = 0
            } else {
                logWarn("processEphemerisRequest", "rStatus 'GPS_EPHEMERIS_DATA_FORMAT_NOT_SUPPORTED_ERROR'")
                rStatus = 1
            }

            responder.respond(ResponseStatus.ACK, GpsEphemerisDataRequestResponseMessage().apply {
                // Clears the low three bits of the default flags and puts rStatus there; for
                // example flags 0x0F with rStatus 1 becomes 0x09.
                flags = ((flags.toInt() and 0xFFFFFFF8.toInt()) or rStatus).toByte()
                supportedDataFormats = if (requestMsg.dataFormat == 0.toByte()) 1 else 0
                returnCode = 0x12C
                reversedBackoffTime = 1
            }.payload)

            // An unsupported format ends after the ACK carrying status 1; no fetch and no timeout
            // follow.
            if (rStatus != 0) {
                return
            }

            // with exposes the request's messageId, userName and password to the fetch call.
            with (requestMsg) {
                if (isRateLimited()) {
                    logWarn("processEphemerisRequest", "rate limit in effect, sending timeout msg to device")
                    sendTimeoutMessage()
                    return
                }
                try {
                    requestGpsEphemeris(messageId, userName, password, false)
                } catch (e: Exception) {
                    logError(e, "processEphemerisRequest", "callback failed")
                }
            }
        } catch (e: Exception) {
            logError(e, "processEphemerisRequest", "failed to send response")
        }
    }

    private suspend fun sendGpsEphemerisData(bytes: ByteArray) {
        // The full body is hex-dumped into the debug log before sending.
        logDebug("sendGpsEphemerisData", "data=${DumpByteUtil.dump(bytes)}")
        try {
            val bos = ByteArrayOutputStream()
            // One status byte of 1 comes first, then the server body; a 3-byte body gives a 4-byte
            // payload.
            bos.writeUInt8(1) // status byte
            bos.write(bytes)
            // The device's reply to this request is not examined.
            messenger.sendRequest(5020, bos.toByteArray())
        } catch (e: Exception) {
            logError(e, "sendGpsEphemerisData", "")
        }
    }

    /**
     * @param type request message type the timeout refers to
     */
    private suspend fun sendTimeout(type: Int) {
        try {
            logDebug("sendTimeout", type.toString())
            val payload = ByteArray(2)
            // The 2-byte payload holds only the request type being timed out, 5019 or 5028.
            writeUInt16(0, type, payload)
            messenger.sendRequest(5021, payload)
        } catch (e: Exception) {
            logError(e, "sendTimeout", "failed to send type [$type]")
        }
    }

    /* ------------------------------------------------------------------------------------------------
        ephemeris data sender
    ------------------------------------------------------------------------------------------------ */

    inner class EphemerisEPODataSourceDelegate {
        /**
         * Sends [payload] to the device and passes the response, or null on failure, to [listener]
         */
        fun send(payload: ByteArray, listener: Consumer<ByteArray?>) {
            // The listener gets the device's reply, or null after any send exception, and runs on
            // the IO coroutine rather than the caller's thread.
            scope.launch {
                try {
                    listener.accept(messenger.sendRequest(5029, payload))
                } catch (e: Exception) {
                    logError(e, "EphemerisEPODataSourceDelegate.send", "")
                    listener.accept(null)
                }
            }
        }
    }

    /**
     * Picked once from the server environment: the test variants and the China variants each map
     * to their own host, and every other environment to the default host.
     */
    private val gcsBaseUrl: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        when (delegate.getServerEnvironment()) {
            GarminEnvironment.TEST, GarminEnvironment.TEST_SSO_CHINA -> "https://api.gcs.test.example"
            GarminEnvironment.CHINA, GarminEnvironment.CHINA_TEST -> "https://api.gcs.cn.example"
            else -> "https://api.gcs.example"
        }
    }

    @JvmName("gcsBaseUrlValue")
    private fun getGcsBaseUrl() = gcsBaseUrl

    /* ------------------------------------------------------------------------------------------------
        handle rate limit errors
    ------------------------------------------------------------------------------------------------ */

    companion object {
        private val logger: Logger = Glogger.getLogbackLogger("EphemerisDataHandler")
        /**
         * Epoch millis until which server calls are blocked, or -1 when none; shared by every
         * handler in the process.
         */
        private val rateLimitUntil = AtomicLong(-1)

        /**
         * @param methodCallerName calling method, for debug
         */
        fun enforceRateLimiting(methodCallerName: String) {
            // enforce 6-hour delay
            val timestamp = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                // The limit is six hours after now; timeInMillis is epoch time whatever the zone,
                // so adding to a now of 1,000 ms gives 21,601,000.
                add(Calendar.HOUR, 6)
            }.timeInMillis
            // Overwrites any earlier value, so a new 429 restarts the six hours.
            rateLimitUntil.set(timestamp)
            // Formatted in the default time zone, for the log only.
            val dateTime = SimpleDateFormat("MMM-d;hh:mm:ssa z").format(rateLimitUntil.get())
            logger.warn("enforceRateLimiting: $methodCallerName -> next allowable server call in 6 hours ($dateTime)")
        }

        /**
         * Thread safe
         *
         * @return true -> rate limit until date
         */
        fun isRateLimited(): Boolean {
            // Locks the companion so the read, expiry check and reset happen as one step between
            // callers of this method.
            synchronized(this) {
                val until = rateLimitUntil.get()
                if (until == -1L) return false
                val now: Long = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis
                // An expired block is reset to -1 and logged, so later checks return false without
                // comparing times.
                if (now < until) {
                    return true
                } else {
                    rateLimitUntil.set(-1L)
                    logger.warn("rate limit no longer in effect")
                }
                return false
            }
        }
    }
}
