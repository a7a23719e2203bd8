/*
 * Stand-in for a golf device on the other end of a GFDI connection (no Bluetooth hardware here). It is not a
 * library stand-in: the app talks to it through the app's own Messenger interface, the way the GFDI code talks to
 * a connected device, and it answers as a device does:
 *  - file data (5004) chunks from the app are checked (offset, running CRC-16) and stored; the answer gives the
 *    next offset, or asks for a resend on a bad CRC or offset;
 *  - settings (5026) messages of type 3 (setting id, size, value ...) are applied to its settings;
 *  - protobuf requests (5043, chunks of a Smart message) are put together; a real-time settings request is answered
 *    with its settings rows ([settingsRows]), a change request (GDIRealtimeSettings SettingsChangeRequest) is
 *    applied to them by row id (the changed row goes back in the answer) and answered
 *    SUCCESS in a protobuf response (5044) under the same request id; a golf club list request
 *    (GDIInternationalGolf GolfClubListRequest) is answered with the clubs in its bag; a Wi-Fi stored networks request
 *    with its networks (kept and seen, encrypted with its unit id's key), a Wi-Fi scan with a scan complete
 *    notification, a battery status request (GDIDeviceStatus) with its battery, a launch monitor's shot config
 *    request (GDILaunchMonitor) by keeping it ([shotConfigs]) and answering success; a Smart message of any other
 *    service is
 *    answered UNKNOWN_OR_NOT_SUPPORTED, as a device that lacks the feature does;
 *  - it sends a stored file to the app as file data (5004) requests, to the listener the app registered, and
 *    follows the app's answers (next offset, resend, abort);
 *  - it presents itself as the product it is given (the product number of its device information), and as a
 *    launch monitor it sends a shot it measured to the app in a launch monitor alert (a protobuf request, 5043);
 *  - a round played on it ([playRound]) is kept as an activity FIT file; file access requests (a Smart message's
 *    file access service) are answered as a Sync 2 device does: item lists (its activities, its device XML when
 *    GDXml is asked for), pulls over the Multi-Link transport pipe (the bytes follow on its Multi-Link GATT service,
 *    [multiLink], then it sends the transfer's status), flag changes and deletes.
 * Other requests are answered UNKNOWN_OR_NOT_SUPPORTED, as a device that lacks the feature does.
 * Over byte streams ([connect]) it is a device on a Bluetooth link: GFDI messages in COBS frames, read and written
 * with the app's own GFDI reader, writer and dispatcher on the device's end. It opens the handshake with its device
 * information (5024) and its configuration (5050), takes the app's configuration, FIT messages (5011, 5012, decoded),
 * notification messages (5033) and system events (5030), and answers file data, settings and protobuf requests as above; [request] sends one of its
 * own requests (find my phone ...) to the app, [notifyApp] one of its protobuf messages (a passcode status ...), [ask]
 * one of its protobuf requests, taking the app's protobuf response (5044).
 */
package standin.device

import com.garmin.fit.CRC
import com.garmin.fit.Decode
import com.garmin.fit.Mesg
import com.garmin.fit.MesgListener
import com.garmin.device.ble.BleGatt
import com.garmin.gfdi.GfdiConfig
import com.garmin.gfdi.GfdiWatchdog
import com.garmin.gfdi.Messenger
import com.garmin.gfdi.RequestListener
import com.garmin.gfdi.Responder
import com.garmin.gfdi.ResponseStatus
import com.garmin.gfdi.ResponseStatusException
import java.io.ByteArrayOutputStream
import java.io.IOException
import com.garmin.gfdi.core.Dispatcher
import com.garmin.proto.generated.GDIInternationalGolf.GolfClubInfo
import com.garmin.proto.generated.GDIInternationalGolf.GolfClubListResponse
import com.garmin.proto.generated.GDIInternationalGolf.InternationalGolfService
import com.garmin.proto.generated.GDIInternationalGolfExtension
import com.garmin.proto.generated.GDIDeviceStatus.DeviceStatusService
import com.garmin.proto.generated.GDIDeviceStatus.RemoteDeviceBatteryStatusBatteryStatus
import com.garmin.proto.generated.GDIDeviceStatus.RemoteDeviceBatteryStatusResponse
import com.garmin.proto.generated.GDIDeviceStatusExtension
import com.garmin.proto.generated.GDIEventSharingExtension
import com.garmin.proto.generated.GDIEventSharingProto.AlertNotification
import com.garmin.proto.generated.GDIEventSharingProto.AlertType
import com.garmin.proto.generated.GDIEventSharingProto.EventSharingService
import com.garmin.proto.generated.GDILaunchMonitorExtension
import com.garmin.proto.generated.GDILaunchMonitorProto
import com.garmin.proto.generated.GDILaunchMonitorProto.AlertDetails
import com.garmin.proto.generated.GDILaunchMonitorProto.ShotConfigRequest
import com.garmin.proto.generated.GDILaunchMonitorProto.ShotConfigResponse
import com.garmin.proto.generated.GDILaunchMonitorProto.Metrics
import com.garmin.proto.generated.GDILaunchMonitorProto.State
import com.garmin.proto.generated.GDIRealtimeSettingsExtension
import com.garmin.proto.generated.GDIRealtimeSettingsProto.RealtimeSettingsService
import com.garmin.proto.generated.GDIRealtimeSettingsProto.DoubleLabelSettings
import com.garmin.proto.generated.GDIRealtimeSettingsProto.SelectionSettings
import com.garmin.proto.generated.GDIRealtimeSettingsProto.Settings
import com.garmin.proto.generated.GDIRealtimeSettingsProto.SettingsResponse
import com.garmin.proto.generated.GDIRealtimeSettingsProto.SettingsRow
import com.garmin.proto.generated.GDIRealtimeSettingsProto.ToggleSettings
import com.garmin.proto.generated.GDIRealtimeSettingsProto.ResponseStatus as SettingsStatus
import com.garmin.proto.generated.GDIRealtimeSettingsProto.SettingsChangeRequest
import com.garmin.proto.generated.GDIRealtimeSettingsProto.SettingsChangeResponse
import com.garmin.proto.generated.GDISmartProto.Smart
import com.garmin.proto.generated.GDIDataTypes
import com.garmin.proto.generated.GDIFileAccess
import com.garmin.proto.generated.GDIFileAccessExtension
import com.garmin.proto.generated.GDIWifiSetup.AccessPointScanCompleteNotification
import com.garmin.proto.generated.GDIWifiSetup.StoredAccessPointResponse
import com.garmin.proto.generated.GDIWifiSetup.WifiSetupService
import com.garmin.proto.generated.GDIWifiSetupExtension
import com.garmin.proto.generated.WifiSetup.ScannedAccessPoint
import com.garmin.proto.generated.WifiSetup.StoredAccessPoint
import com.garmin.proto.generated.WifiSetup.WifiSetupDevice
import com.google.protobuf.ByteString
import com.google.protobuf.ExtensionRegistryLite
import com.google.protobuf.InvalidProtocolBufferException
import com.garmin.gfdi.core.QueuingOutgoingStrategy
import com.garmin.gfdi.messages.MessageReader
import com.garmin.gfdi.messages.MessageWriter
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class GolfDeviceStandIn @JvmOverloads constructor(
    /** The largest message the device takes; a file data chunk carries this less 7 bytes of header. */
    private val maxMessageSize: Int = 64,
    /** The device's unit id, sent in its device information. */
    val unitId: Long = 3_900_000_001L,
    /**
     * The capabilities the device sends in its configuration (bit n of the mask stands for capability n). By default
     * those of a device that the app's pairing finishes with: 90 (Sync 2), whose transfer manager runs the first sync.
     */
    private val capabilities: Set<Int> = setOf(5, 22, 90),
    /** The product number the device sends in its device information: which product it presents itself as. */
    private val productNumber: Int = PRODUCT_NUMBER,
) : Messenger {

    private val listeners = ConcurrentHashMap<Int, RequestListener>()

    /** Files kept on the device, by file index. */
    val files = ConcurrentHashMap<Int, ByteArray>()

    /** Activity files (FIT, data type FIT_TYPE_4) the device keeps for a file access sync, by item id. */
    val activities = ConcurrentHashMap<UUID, ByteArray>()

    /**
     * A round played with the device, kept as an activity: its scorecard in a FIT file with round info (190: the course
     * and start time) and the player's hole stats (193: hole, strokes and putts of each of [holes]); its item id.
     */
    fun playRound(course: Int, start: Long, holes: Array<IntArray>): UUID {
        val records = ByteArrayOutputStream()
        records.write(byteArrayOf(0x40, 0, 0, 190.toByte(), 0, 2, 0, 4, 0x86.toByte(), 3, 4, 0x86.toByte(), 0))
        records.write(ByteArray(8).also { put32(it, 0, course); put32(it, 4, start.toInt()) })
        records.write(byteArrayOf(0x41, 0, 0, 193.toByte(), 0, 4, 0, 1, 2, 1, 1, 2, 2, 1, 1, 5, 1, 1))
        holes.forEach { records.write(byteArrayOf(1, 0, it[0].toByte(), it[1].toByte(), it[2].toByte())) }
        val header = byteArrayOf(12, 0x10, 0, 0, 0, 0, 0, 0) + ".FIT".toByteArray()
        put32(header, 4, records.size())
        return UUID.randomUUID().also { activities[it] = header + records.toByteArray() }
    }

    /** The flags the app set on the device's items (archived once uploaded ...), by item id. */
    val itemFlags = ConcurrentHashMap<UUID, MutableSet<UUID>>()

    /** The items being read over the transport pipe, and the offset each read starts at, by transfer handle. */
    private val pulls = ConcurrentHashMap<Int, Pair<UUID, Int>>()
    private val nextTransfer = AtomicInteger()
    private val nextListing = AtomicInteger()

    /** The activities that each listing of them offered the app (those without an excluded flag), in order. */
    val activityListings = CopyOnWriteArrayList<List<UUID>>()

    /**
     * The device's Multi-Link GATT service for a Bluetooth connect at [macAddress]: the app's Multi-Link client runs
     * on it and reads the items it pulls over the transport pipe; once an item has gone out, the device sends the
     * app its transfer status (a file access TransferStatusRequest) for the transfer.
     */
    fun multiLink(macAddress: String): BleGatt = MultiLinkGattStandIn(macAddress, { transfer ->
        pulls[transfer]?.let { (id, offset) -> item(id)?.let { it.copyOfRange(minOf(offset, it.size), it.size) } }
    }) { transfer ->
        val uid = pulls.remove(transfer)?.first ?: return@MultiLinkGattStandIn
        val status = GDIFileAccess.TransferStatusRequest.newBuilder().setTransferHandle(transfer).setUid(protoUuid(uid))
        scope.launch { ask(fileAccess(GDIFileAccess.Service.newBuilder().setTransferStatusRequest(status))) }
    }

    /** The device's settings, by setting id, as last set by the app. */
    val settings = ConcurrentHashMap<Int, Int>()

    /**
     * The device's real-time settings, by row id, as it answers a settings request of any composition: key tones on
     * (1, a switch), distances in yards (2, a list: yards, meters) and stroke play scoring (3, a list behind a link:
     * stroke play, Stableford). A change request from the app changes its row.
     */
    val settingsRows = ConcurrentHashMap(mapOf(
        1 to SettingsRow.newBuilder().setRowId(1).setToggleSettings(ToggleSettings.newBuilder().setToggleValue(true)).build(),
        2 to SettingsRow.newBuilder().setRowId(2)
            .setDoubleLabelSettings(DoubleLabelSettings.newBuilder().setSelectionSettings(SelectionSettings.newBuilder().setSelectedIndex(0)))
            .build(),
        3 to SettingsRow.newBuilder().setRowId(3).setSingleLabelSelectionSettings(SelectionSettings.newBuilder().setSelectedIndex(0)).build(),
    ))

    /** The real-time settings changes the app made, by row id: the last change request for each row. */
    val realtimeSettings = ConcurrentHashMap<Int, SettingsChangeRequest>()

    /** The Wi-Fi networks the device keeps, and those it sees when it scans. */
    val storedNetworks = CopyOnWriteArrayList<StoredAccessPoint>()
    val scannedNetworks = CopyOnWriteArrayList<ScannedAccessPoint>()

    /** The device's battery: its level in percent and its state, as it answers a battery status request. */
    var batteryLevel = 80
    var batteryStatus = RemoteDeviceBatteryStatusBatteryStatus.NORMAL

    /** The shot config requests (tee range, air ...) that the app has sent it as a launch monitor, in order. */
    val shotConfigs = CopyOnWriteArrayList<ShotConfigRequest>()

    /** The clubs in the player's bag, as the device knows them (their tags and where they were last seen). */
    val clubs = CopyOnWriteArrayList<GolfClubInfo>()

    /** Protobuf requests being received, by request id: the bytes so far. */
    private val protobufIncoming = ConcurrentHashMap<Int, ByteArrayOutputStream>()

    /** Where the device sends its protobuf responses (5044): the app's listener, or the byte link once connected. */
    private var sendToApp: suspend (Int, ByteArray) -> Unit = { type, payload ->
        val listener = listeners[type] ?: throw IOException("The app does not take message $type")
        val answer = CompletableDeferred<Unit>()
        listener.onRequest(type, payload, object : Responder {
            override suspend fun respond(status: ResponseStatus, payload: ByteArray) { answer.complete(Unit) }
        })
        answer.await()
    }

    /** The app's answer to the device information, once the handshake has started. */
    val hostInformation = CompletableDeferred<ByteArray>()

    /** The configuration the app sent: its capability mask. */
    val hostConfiguration = CompletableDeferred<ByteArray>()

    /** System event codes (5030) the app sent, in order. */
    val systemEvents = CopyOnWriteArrayList<Int>()

    /** The notification messages (5033: event, flags, category, count, notification id) the app sent, in order. */
    val notifications = CopyOnWriteArrayList<ByteArray>()

    /** FIT definition (5011) and data (5012) messages the app sent, in order. */
    val fitMessages = CopyOnWriteArrayList<Int>()

    /** The FIT data messages the app sent (weather conditions ...), decoded with the definitions it sent before. */
    val fitData = CopyOnWriteArrayList<Mesg>()

    private val fitDecode = Decode().also { it.g(); it.w = false }

    private val incoming = ByteArrayOutputStream()
    private var incomingCrc = 0

    /** The bytes of the file the app is sending, as far as received. */
    fun receivedFile(): ByteArray = synchronized(incoming) { incoming.toByteArray() }

    /** Starts a new incoming file (the device's answer to an upload request). */
    fun expectUpload() = synchronized(incoming) {
        incoming.reset()
        incomingCrc = 0
    }

    override fun addRequestListener(messageType: Int, requestListener: RequestListener) {
        listeners[messageType] = requestListener
    }

    override fun getProtocolVersion(): Int = maxMessageSize

    override suspend fun sendRequest(messageType: Int, payload: ByteArray): ByteArray = when (messageType) {
        FILE_DATA -> receiveChunk(payload)
        SET_SETTINGS -> applySettings(payload)
        PROTOBUF_REQUEST -> receiveProtobuf(payload)
        else -> throw ResponseStatusException(ResponseStatus.UNKNOWN_OR_NOT_SUPPORTED, ByteArray(0))
    }

    /**
     * Connects over a byte link and opens the handshake; returns the app's end (input from the device, output to
     * the device), which the app hands to its GFDI connection.
     */
    fun connect(): Pair<InputStream, OutputStream> {
        val toDevice = BytePipe()
        val toApp = BytePipe()
        val watchdog = GfdiWatchdog()
        val writer = MessageWriter(toApp.output, null, watchdog)
        val dispatcher = Dispatcher(writer, QueuingOutgoingStrategy(), GfdiConfig.DEFAULT, null, null, maxMessageSize, "stand-in")
        val reader = MessageReader(toDevice.input, watchdog)
        reader.delegate = dispatcher
        dispatcher.addRequestListener(CONFIGURATION, answer { hostConfiguration.complete(it.copyOfRange(1, it.size)) })
        dispatcher.addRequestListener(SYSTEM_EVENT, answer { systemEvents.add(it[0].toInt() and 0xff) })
        dispatcher.addRequestListener(NOTIFICATION, answer { notifications.add(it) })
        // FIT messages are answered with status 0 (decoded).
        dispatcher.addRequestListener(FIT_DEFINITION, answer(byteArrayOf(0)) { fitMessages.add(FIT_DEFINITION); decodeFit(it) })
        dispatcher.addRequestListener(FIT_DATA, answer(byteArrayOf(0)) { fitMessages.add(FIT_DATA); decodeFit(it) })
        sendToApp = { type, payload -> dispatcher.sendRequest(type, payload) }
        link = dispatcher
        dispatcher.addRequestListener(PROTOBUF_RESPONSE, object : RequestListener {
            override fun onRequest(messageType: Int, payload: ByteArray, responder: Responder) {
                val answer = try {
                    ResponseStatus.ACK to receiveProtobuf(payload, PROTOBUF_RESPONSE)
                } catch (e: ResponseStatusException) {
                    e.status to ByteArray(0)
                }
                scope.launch { responder.respond(answer.first, answer.second) }
            }
        })
        for (type in intArrayOf(FILE_DATA, SET_SETTINGS, PROTOBUF_REQUEST)) {
            dispatcher.addRequestListener(type, object : RequestListener {
                override fun onRequest(messageType: Int, payload: ByteArray, responder: Responder) {
                    scope.launch {
                        try {
                            responder.respond(ResponseStatus.ACK, sendRequest(messageType, payload))
                        } catch (e: ResponseStatusException) {
                            responder.respond(e.status, ByteArray(0))
                        }
                    }
                }
            })
        }
        // A download request (index, offset ...) is answered with the file's size, then the file follows in file data
        // requests; an index the device does not keep is answered "no such file" (1).
        dispatcher.addRequestListener(DOWNLOAD_REQUEST, object : RequestListener {
            override fun onRequest(messageType: Int, payload: ByteArray, responder: Responder) {
                val index = u16(payload, 0)
                val file = files[index]
                scope.launch {
                    if (file == null) {
                        responder.respond(ResponseStatus.ACK, byteArrayOf(1))
                    } else {
                        responder.respond(ResponseStatus.ACK, ByteArray(5).also { put32(it, 1, file.size) })
                        sendFile(index) { dispatcher.sendRequest(FILE_DATA, it) }
                    }
                }
            }
        })
        reader.start()
        scope.launch {
            hostInformation.complete(dispatcher.sendRequest(DEVICE_INFORMATION, deviceInformation()))
            val mask = ByteArray((capabilities.maxOrNull() ?: -1) / 8 + 1)
            capabilities.forEach { mask[it / 8] = (mask[it / 8].toInt() or (1 shl (it % 8))).toByte() }
            dispatcher.sendRequest(CONFIGURATION, byteArrayOf(mask.size.toByte()) + mask)
        }
        return toApp.input to toDevice.output
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The device's end of the byte link, once connected. */
    private var link: Dispatcher? = null

    /**
     * Sends one of the device's own requests to the app over the byte link (such as find my phone, 5039, with its
     * audible duration); returns the app's answer.
     */
    suspend fun request(messageType: Int, payload: ByteArray): ByteArray =
        (link ?: throw IOException("The device is not connected")).sendRequest(messageType, payload)

    /** A listener that takes the request and answers ACK with [reply]. */
    private fun answer(reply: ByteArray = ByteArray(0), take: (ByteArray) -> Unit) = object : RequestListener {
        override fun onRequest(messageType: Int, payload: ByteArray, responder: Responder) {
            take(payload)
            scope.launch { responder.respond(ResponseStatus.ACK, reply) }
        }
    }

    private fun decodeFit(payload: ByteArray) = synchronized(fitDecode) {
        fitDecode.read(payload.inputStream(), MesgListener { fitData.add(it) })
    }

    /** Protocol version, product number, unit id, software version, largest message, then three names. */
    private fun deviceInformation(): ByteArray {
        val info = ByteArray(14)
        put16(info, 0, 1)
        put16(info, 2, productNumber)
        put32(info, 4, unitId.toInt())
        put16(info, 8, SOFTWARE_VERSION)
        put16(info, 10, maxMessageSize)
        val name = NAME.toByteArray()
        val out = ByteArrayOutputStream()
        out.write(info, 0, 12)
        repeat(3) { out.write(name.size); out.write(name) }
        return out.toByteArray()
    }

    /** One direction of the byte link; a read blocks until the other end writes, -1 once it is closed. */
    private class BytePipe {
        private val bytes = LinkedBlockingQueue<Int>()
        val input = object : InputStream() {
            override fun read(): Int = bytes.take()
            override fun close() = bytes.put(-1)
        }
        val output = object : OutputStream() {
            override fun write(b: Int) = bytes.put(b and 0xff)
        }
    }

    private fun receiveChunk(payload: ByteArray): ByteArray = synchronized(incoming) {
        if (payload.size < 7) throw ResponseStatusException(ResponseStatus.LENGTH_ERROR, ByteArray(0))
        val crc = u16(payload, 1)
        val offset = u32(payload, 3)
        if (offset != incoming.size()) return dataStatus(STATUS_OFFSET_MISMATCH, incoming.size())
        var running = incomingCrc
        for (i in 7 until payload.size) running = CRC.get16(running, payload[i])
        if (running != crc) return dataStatus(STATUS_CRC_MISMATCH, incoming.size())
        incoming.write(payload, 7, payload.size - 7)
        incomingCrc = running
        dataStatus(STATUS_OK, incoming.size())
    }

    private fun applySettings(payload: ByteArray): ByteArray {
        if (payload.isEmpty() || payload[0].toInt() != 3) {
            throw ResponseStatusException(ResponseStatus.NAK, ByteArray(0))
        }
        var i = 1
        while (i + 2 <= payload.size) {
            val id = payload[i].toInt() and 0xff
            val size = payload[i + 1].toInt() and 0xff
            if (i + 2 + size > payload.size) throw ResponseStatusException(ResponseStatus.LENGTH_ERROR, ByteArray(0))
            var value = 0
            for (b in 0 until size) value = value or ((payload[i + 2 + b].toInt() and 0xff) shl (8 * b))
            settings[id] = value
            i += 2 + size
        }
        return ByteArray(0)
    }

    /**
     * Takes one chunk of a protobuf request (request id, offset, total length, chunk length, bytes) and answers it
     * (request id, offset, 0, status 0); once the message is whole it is handled and answered on its own.
     */
    private fun receiveProtobuf(payload: ByteArray, type: Int = PROTOBUF_REQUEST): ByteArray {
        if (payload.size < 14) throw ResponseStatusException(ResponseStatus.LENGTH_ERROR, ByteArray(0))
        val requestId = u16(payload, 0)
        val offset = u32(payload, 2)
        val total = u32(payload, 6)
        val length = u32(payload, 10)
        if (payload.size < 14 + length) throw ResponseStatusException(ResponseStatus.LENGTH_ERROR, ByteArray(0))
        val buffer = protobufIncoming.getOrPut(type shl 16 or requestId) { ByteArrayOutputStream() }
        val whole = synchronized(buffer) {
            if (offset != buffer.size()) throw ResponseStatusException(ResponseStatus.NAK, ByteArray(0))
            buffer.write(payload, 14, length)
            buffer.size() >= total
        }
        if (whole) {
            protobufIncoming.remove(type shl 16 or requestId)
            val smart = try {
                Smart.parseFrom(buffer.toByteArray(), REGISTRY)
            } catch (e: InvalidProtocolBufferException) {
                throw ResponseStatusException(ResponseStatus.NAK, ByteArray(0))
            }
            if (type == PROTOBUF_RESPONSE) {
                (appAnswers.remove(requestId) ?: throw ResponseStatusException(ResponseStatus.NAK, ByteArray(0))).complete(smart)
                return ByteArray(8).also { put16(it, 0, requestId); put32(it, 2, offset) }
            }
            val answer = answerProtobuf(smart)
                ?: throw ResponseStatusException(ResponseStatus.UNKNOWN_OR_NOT_SUPPORTED, ByteArray(0))
            if (answer !== TAKEN) scope.launch { sendProtobuf(requestId, answer) }
        }
        return ByteArray(8).also { put16(it, 0, requestId); put32(it, 2, offset) }
    }

    /** The device's answer to a whole protobuf request ([TAKEN] for a notification), or null for a service it lacks. */
    private fun answerProtobuf(smart: Smart): Smart? {
        if (smart.hasExtension(GDIInternationalGolfExtension.internationalGolfService)) {
            val golf = smart.getExtension(GDIInternationalGolfExtension.internationalGolfService)
            if (!golf.hasGolfClubListRequest()) return null
            val response = InternationalGolfService.newBuilder()
                .setGolfClubListResponse(GolfClubListResponse.newBuilder().addAllClubList(clubs))
            return Smart.newBuilder().setExtension(GDIInternationalGolfExtension.internationalGolfService, response.build()).build()
        }
        if (smart.hasExtension(GDIFileAccessExtension.fileAccessService)) return answerFileAccess(smart.getExtension(GDIFileAccessExtension.fileAccessService))
        if (smart.hasExtension(GDIWifiSetupExtension.wifiSetupService)) return answerWifi(smart.getExtension(GDIWifiSetupExtension.wifiSetupService))
        if (smart.hasExtension(GDIDeviceStatusExtension.deviceStatusService)) {
            if (!smart.getExtension(GDIDeviceStatusExtension.deviceStatusService).hasRemoteDeviceBatteryStatusRequest()) return null
            val battery = RemoteDeviceBatteryStatusResponse.newBuilder().setStatus(RemoteDeviceBatteryStatusResponse.ResponseStatus.OK)
                .setCurrentBatteryLevel(batteryLevel).setBatteryStatus(batteryStatus)
            val status = DeviceStatusService.newBuilder().setRemoteDeviceBatteryStatusResponse(battery).build()
            return Smart.newBuilder().setExtension(GDIDeviceStatusExtension.deviceStatusService, status).build()
        }
        if (smart.hasExtension(GDILaunchMonitorExtension.launchMonitorService)) {
            val launchMonitor = smart.getExtension(GDILaunchMonitorExtension.launchMonitorService)
            if (!launchMonitor.hasShotConfigRequest()) return null
            shotConfigs.add(launchMonitor.shotConfigRequest)
            val answer = GDILaunchMonitorProto.Service.newBuilder().setShotConfigResponse(ShotConfigResponse.newBuilder().setSuccess(true))
            return Smart.newBuilder().setExtension(GDILaunchMonitorExtension.launchMonitorService, answer.build()).build()
        }
        if (!smart.hasExtension(GDIRealtimeSettingsExtension.realtimeSettingsService)) return null
        val service = smart.getExtension(GDIRealtimeSettingsExtension.realtimeSettingsService)
        if (service.hasSettingsRequest()) {
            val settings = Settings.newBuilder().setCompositionId(service.settingsRequest.compositionId)
                .addAllRows(settingsRows.values.sortedBy { it.rowId })
            val values = RealtimeSettingsService.newBuilder()
                .setSettingsResponse(SettingsResponse.newBuilder().setStatus(SettingsResponse.ResponseStatus.SUCCESS).setSettings(settings))
            return Smart.newBuilder().setExtension(GDIRealtimeSettingsExtension.realtimeSettingsService, values.build()).build()
        }
        if (!service.hasSettingsChangeRequest()) return null
        val change = service.settingsChangeRequest
        realtimeSettings[change.rowId] = change
        val answer = SettingsChangeResponse.newBuilder().setStatus(SettingsStatus.SUCCESS)
        settingsRows.computeIfPresent(change.rowId) { _, row -> changed(row, change) }?.let {
            answer.setUpdatedSettings(Settings.newBuilder().setCompositionId(change.compositionId).addRows(it))
        }
        val response = RealtimeSettingsService.newBuilder().setSettingsChangeResponse(answer)
        return Smart.newBuilder().setExtension(GDIRealtimeSettingsExtension.realtimeSettingsService, response.build()).build()
    }

    /**
     * File access: an item list request is answered with the activities (FIT_TYPE_4) and the device XML (GDXml, when
     * asked for by type) that have none of the excluded flags (each with the requested flags it has), in one page; a pull of a kept activity with the transport pipe among the app's
     * transports is answered with a new transfer handle on it (the bytes from the pull's offset then follow on the
     * Multi-Link service);
     * flags are set and cleared, items deleted.
     */
    private fun answerFileAccess(request: GDIFileAccess.Service): Smart? {
        val answer = GDIFileAccess.Service.newBuilder()
        when {
            request.hasItemListRequest() -> {
                val list = request.itemListRequest
                val asked = list.getFlagsList.map { uuid(it) }
                val excluded = list.excludeAllFlagsList.map { uuid(it) }.toSet()
                val wanted = list.includedDataTypesList
                val fit = GDIFileAccess.DataType.newBuilder().setFormat(GDIFileAccess.DataType.Format.GDXML_DATA_TYPE)
                    .setGdxmlString("FIT_TYPE_4").build()
                val xml = GDIFileAccess.DataType.newBuilder().setFormat(GDIFileAccess.DataType.Format.GDXML_FULL_FILE).build()
                val kept = (if (wanted.isEmpty() || fit in wanted) activities.map { (id, bytes) -> Triple(id, fit, bytes) } else emptyList()) +
                    listOfNotNull(files[DEVICE_XML]?.takeIf { xml in wanted }?.let { Triple(DEVICE_XML_ID, xml, it) })
                val offered = kept.filter { itemFlags[it.first].orEmpty().none { flag -> flag in excluded } }
                if (wanted.isEmpty() || fit in wanted) activityListings.add(offered.map { it.first } - DEVICE_XML_ID)
                val items = offered.map { (id, type, bytes) ->
                    val flags = itemFlags[id].orEmpty()
                    GDIFileAccess.ItemReference.newBuilder().setUid(protoUuid(id)).setDataSize(bytes.size.toLong()).setDataType(type)
                        .setRequestedFlags(asked.indices.filter { asked[it] in flags }.sumOf { 1 shl it })
                        .build()
                }
                answer.setItemListResponse(GDIFileAccess.ItemListResponse.newBuilder()
                    .setStatus(GDIFileAccess.ItemListResponse.Status.SUCCESS).addAllItems(items)
                    .setNextTransactionId(nextListing.incrementAndGet()))
            }
            request.hasPullItemRequest() -> {
                val pull = request.pullItemRequest
                val id = uuid(pull.item.uid)
                val result = GDIFileAccess.ItemDataResponse.newBuilder()
                when {
                    item(id) == null -> result.setResult(GDIFileAccess.ItemAccessResult.UNKNOWN_ITEM)
                    GDIFileAccess.TransportProtocol.MULTILINK_TRANSPORT_PIPE !in pull.supportedTransportsList ->
                        result.setResult(GDIFileAccess.ItemAccessResult.NO_SUPPORTED_TRANSPORT)
                    else -> {
                        val transfer = nextTransfer.incrementAndGet()
                        pulls[transfer] = id to pull.offset.toInt()
                        result.setResult(GDIFileAccess.ItemAccessResult.SUCCESS).setTransferHandle(transfer)
                            .setTransport(GDIFileAccess.TransportProtocol.MULTILINK_TRANSPORT_PIPE)
                    }
                }
                answer.setPullItemResponse(result)
            }
            request.hasModifyFlagsRequest() -> {
                val modify = request.modifyFlagsRequest
                val id = uuid(modify.uid)
                val status = if (item(id) != null) {
                    itemFlags.getOrPut(id) { ConcurrentHashMap.newKeySet() }.apply {
                        addAll(modify.setFlagsList.map { uuid(it) })
                        removeAll(modify.clearFlagsList.map { uuid(it) }.toSet())
                    }
                    GDIFileAccess.ModifyFlagsResponse.Status.SUCCESS
                } else GDIFileAccess.ModifyFlagsResponse.Status.FAIL_ITEM_NOT_FOUND
                answer.setModifyFlagsResponse(GDIFileAccess.ModifyFlagsResponse.newBuilder().setStatus(status))
            }
            request.hasDeleteItemRequest() -> answer.setDeleteItemResponse(GDIFileAccess.DeleteItemResponse.newBuilder().setResult(
                if (activities.remove(uuid(request.deleteItemRequest.uid)) != null) GDIFileAccess.DeleteItemResponse.Result.SUCCESS
                else GDIFileAccess.DeleteItemResponse.Result.ITEM_DOES_NOT_EXIST))
            else -> return null
        }
        return fileAccess(answer)
    }

    /** An item's bytes: an activity, or the device XML (0xFFFD among [files]). */
    private fun item(id: UUID): ByteArray? = if (id == DEVICE_XML_ID) files[DEVICE_XML] else activities[id]

    private fun fileAccess(service: GDIFileAccess.Service.Builder): Smart =
        Smart.newBuilder().setExtension(GDIFileAccessExtension.fileAccessService, service.build()).build()

    private fun uuid(id: GDIDataTypes.UUID) = UUID(id.mostSignificant, id.leastSignificant)

    private fun protoUuid(id: UUID) =
        GDIDataTypes.UUID.newBuilder().setMostSignificant(id.mostSignificantBits).setLeastSignificant(id.leastSignificantBits)

    /**
     * Wi-Fi setup: the stored networks request is answered with the device's networks (kept and seen), encrypted with
     * the key of its unit id; a scan is started and its result sent to the app as a scan complete notification.
     */
    private fun answerWifi(wifi: WifiSetupService): Smart? {
        val device = WifiSetupDevice.newBuilder().addAllStoredAps(storedNetworks).addAllScannedAps(scannedNetworks)
            .build().toByteArray()
        // Encrypted as the app decrypts it, with its own Wi-Fi encryption (a class of its package, so reached by name).
        val encrypt = Class.forName("com.garmin.device.wifi.WiFiEncryptionUtil")
            .getMethod("encrypt", Long::class.javaPrimitiveType, ByteArray::class.java).also { it.isAccessible = true }
        val encrypted = ByteString.copyFrom(encrypt.invoke(null, unitId, device) as ByteArray)
        val answer = when {
            wifi.hasAccessPointRequest() ->
                WifiSetupService.newBuilder().setAccessPointResponse(StoredAccessPointResponse.newBuilder().setEncryptedWifiProtobuf(encrypted))
            wifi.hasAccessPointStartScanNotification() -> {
                val done = WifiSetupService.newBuilder()
                    .setAccessPointScanCompleteNotification(AccessPointScanCompleteNotification.newBuilder().setEncryptedWifiProtobuf(encrypted))
                scope.launch { notifyApp(Smart.newBuilder().setExtension(GDIWifiSetupExtension.wifiSetupService, done.build()).build()) }
                return TAKEN
            }
            else -> return null
        }
        return Smart.newBuilder().setExtension(GDIWifiSetupExtension.wifiSetupService, answer.build()).build()
    }

    /**
     * As a launch monitor that has measured a shot: sends the shot's [metrics] to the app in a launch monitor alert
     * (an event sharing alert notification, with the monitor waiting for the next shot) as a protobuf request (5043).
     */
    suspend fun measureShot(metrics: Metrics) {
        val details = AlertDetails.newBuilder().setMetrics(metrics)
            .setState(State.newBuilder().setState(State.StateType.WAITING))
        val alert = AlertNotification.newBuilder().addAlertType(AlertType.LAUNCH_MONITOR)
            .setExtension(AlertDetails.details, details.build())
        val service = EventSharingService.newBuilder().setAlertNotification(alert)
        val smart = Smart.newBuilder().setExtension(GDIEventSharingExtension.eventSharing, service.build()).build()
        notifyApp(smart)
    }

    private val nextRequestId = AtomicInteger()

    /** Sends one of the device's own protobuf messages (a notification ...) to the app as a protobuf request (5043). */
    suspend fun notifyApp(smart: Smart) = sendProtobuf(nextRequestId.incrementAndGet() and 0xffff, smart, PROTOBUF_REQUEST)

    /** The device's own protobuf requests awaiting the app's response (5044), by request id. */
    private val appAnswers = ConcurrentHashMap<Int, CompletableDeferred<Smart>>()

    /** Sends one of the device's own protobuf requests (a course request ...) to the app; returns the app's response. */
    suspend fun ask(smart: Smart): Smart {
        val requestId = nextRequestId.incrementAndGet() and 0xffff
        val answer = CompletableDeferred<Smart>().also { appAnswers[requestId] = it }
        sendProtobuf(requestId, smart, PROTOBUF_REQUEST)
        return answer.await()
    }

    /** Sends [smart] to the app as a protobuf response (5044) under [requestId], in chunks that fit a message. */
    private suspend fun sendProtobuf(requestId: Int, smart: Smart, type: Int = PROTOBUF_RESPONSE) {
        val bytes = smart.toByteArray()
        val chunk = maxOf(1, maxMessageSize - 14)
        var offset = 0
        do {
            val length = minOf(chunk, bytes.size - offset)
            val payload = ByteArray(14 + length)
            put16(payload, 0, requestId)
            put32(payload, 2, offset)
            put32(payload, 6, bytes.size)
            put32(payload, 10, length)
            bytes.copyInto(payload, 14, offset, offset + length)
            sendToApp(type, payload)
            offset += length
        } while (offset < bytes.size)
    }

    /**
     * Sends the stored file [index] to the app in file data requests, to the listener the app registered for them,
     * following each answer; returns true when the app took the whole file.
     */
    suspend fun sendFile(index: Int): Boolean {
        val listener = listeners[FILE_DATA] ?: throw IOException("The app does not take file data")
        return sendFile(index) { payload ->
            val answer = CompletableDeferred<Pair<ResponseStatus, ByteArray>>()
            listener.onRequest(FILE_DATA, payload, object : Responder {
                override suspend fun respond(status: ResponseStatus, payload: ByteArray) {
                    answer.complete(status to payload)
                }
            })
            val (status, reply) = answer.await()
            if (status == ResponseStatus.ACK) reply else ByteArray(0)
        }
    }

    /** Sends the stored file [index] in file data requests that [deliver] hands to the app, which answers them. */
    private suspend fun sendFile(index: Int, deliver: suspend (ByteArray) -> ByteArray): Boolean {
        val data = files[index] ?: throw IOException("No file $index on the device")
        val chunkSize = maxMessageSize - 7
        var offset = 0
        var crcBefore = 0
        var attempts = 0
        while (offset < data.size) {
            if (++attempts > data.size / chunkSize + 10) return false
            val length = minOf(chunkSize, data.size - offset)
            var crc = crcBefore
            for (i in offset until offset + length) crc = CRC.get16(crc, data[i])
            val payload = ByteArray(7 + length)
            payload[0] = if (offset + length == data.size) 1 else 0
            put16(payload, 1, crc)
            put32(payload, 3, offset)
            data.copyInto(payload, 7, offset, offset + length)
            val reply = deliver(payload)
            if (reply.size < 5) return false
            when (reply[0].toInt()) {
                STATUS_OK -> {
                    val next = u32(reply, 1)
                    if (next == offset + length) crcBefore = crc
                    offset = next
                }
                STATUS_CRC_MISMATCH, STATUS_OFFSET_MISMATCH -> offset = u32(reply, 1).also {
                    if (it != offset) return false
                }
                else -> return false
            }
        }
        return true
    }

    private fun dataStatus(status: Int, nextOffset: Int): ByteArray =
        ByteArray(5).also { it[0] = status.toByte(); put32(it, 1, nextOffset) }

    /** [row] with the value that [change] sets: a switch's new state, or the index newly chosen in a list. */
    private fun changed(row: SettingsRow, change: SettingsChangeRequest): SettingsRow {
        val chosen = SelectionSettings.newBuilder().setSelectedIndex(change.selectionChange.newSelectedIndex)
        return when {
            change.hasToggleChange() ->
                row.toBuilder().setToggleSettings(ToggleSettings.newBuilder().setToggleValue(change.toggleChange.newToggleValue)).build()
            change.hasSelectionChange() && row.hasDoubleLabelSettings() ->
                row.toBuilder().setDoubleLabelSettings(DoubleLabelSettings.newBuilder().setSelectionSettings(chosen)).build()
            change.hasSelectionChange() -> row.toBuilder().setSingleLabelSelectionSettings(chosen).build()
            else -> row
        }
    }

    private companion object {
        const val FILE_DATA = 5004
        const val FIT_DEFINITION = 5011
        const val FIT_DATA = 5012
        const val DOWNLOAD_REQUEST = 5002
        const val DEVICE_INFORMATION = 5024
        const val SET_SETTINGS = 5026
        const val SYSTEM_EVENT = 5030
        const val CONFIGURATION = 5050
        const val NOTIFICATION = 5033
        const val PROTOBUF_REQUEST = 5043
        const val PROTOBUF_RESPONSE = 5044
        /** Answers a notification: taken, with no protobuf response. */
        val TAKEN: Smart = Smart.getDefaultInstance()
        val REGISTRY: ExtensionRegistryLite = ExtensionRegistryLite.newInstance().also {
            GDIRealtimeSettingsExtension.registerAllExtensions(it)
            GDIInternationalGolfExtension.registerAllExtensions(it)
            GDIWifiSetupExtension.registerAllExtensions(it)
            GDIFileAccessExtension.registerAllExtensions(it)
            GDIDeviceStatusExtension.registerAllExtensions(it)
            GDILaunchMonitorExtension.registerAllExtensions(it)
        }
        const val DEVICE_XML = 0xFFFD
        /** The item id of the device XML for file access. */
        val DEVICE_XML_ID = UUID(0L, DEVICE_XML.toLong())
        const val PRODUCT_NUMBER = 4000
        const val SOFTWARE_VERSION = 100
        const val NAME = "Golf device stand-in"
        const val STATUS_OK = 0
        const val STATUS_CRC_MISMATCH = 3
        const val STATUS_OFFSET_MISMATCH = 4

        fun u16(b: ByteArray, o: Int) = (b[o].toInt() and 0xff) or ((b[o + 1].toInt() and 0xff) shl 8)
        fun u32(b: ByteArray, o: Int) = u16(b, o) or (u16(b, o + 2) shl 16)
        fun put16(b: ByteArray, o: Int, v: Int) { b[o] = v.toByte(); b[o + 1] = (v shr 8).toByte() }
        fun put32(b: ByteArray, o: Int, v: Int) { put16(b, o, v); put16(b, o + 2, v ushr 16) }
    }
}
