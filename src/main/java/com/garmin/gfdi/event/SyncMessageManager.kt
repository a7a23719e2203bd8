/*
 * Handles the device's sync-related request messages and lets the host ask the device to sync.
 * After start registers this object for message types 5009 (file ready), 5027 (queued downloads)
 * and 5037 (sync request), onRequest validates each payload, ACKs it, and passes the decoded
 * option, file ids and optional file info to the registered SyncMessageListener on the manager's
 * coroutine scope. The latest queued-download set is shared between the message handlers,
 * requestSync and notifyListenerIfNeeded. start must run before any other call, because the
 * logger, deviceInfo and messenger are only set there.
 */
package com.garmin.gfdi.event

import androidx.annotation.VisibleForTesting
import com.garmin.android.apps.golf.biz.managers.newNamedScope
import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.Gfdi
import com.garmin.gfdi.GfdiDataHandler
import com.garmin.gfdi.GfdiException
import com.garmin.gfdi.Messenger
import com.garmin.gfdi.RequestListener
import com.garmin.gfdi.Responder
import com.garmin.gfdi.ResponseStatus
import com.garmin.gfdi.ResponseStatusException
import com.garmin.gfdi.core.Dispatcher
import com.garmin.gfdi.core.GfdiDeviceInfo
import com.garmin.gfdi.file.FileInfo
import com.garmin.gfdi.file.GeneralFileFlags
import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.gfdi.protobuf.ProtobufHandler
import com.garmin.gfdi.util.launchAndRespond
import com.garmin.gfdi.util.launchSupervised
import com.garmin.proto.core.GDICoreUtil
import com.garmin.proto.generated.GDICore
import com.garmin.util.io.readUInt16
import com.garmin.util.io.readUInt32
import com.garmin.util.io.readUInt8
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.cancel
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class SyncMessageManager : GfdiDataHandler, RequestListener {

    private lateinit var logger: Logger

    val listener = AtomicReference<SyncMessageListener>()
    private val scope = newNamedScope("SyncMessageManager")
    /**
     * Null until a queued-download set has arrived, either from a 5027 message or from the public
     * key at start. Null differs from an empty set: notifyListenerIfNeeded skips notification on
     * null.
     */
    @JvmField val queuedDownloads = AtomicReference<Set<Int>>()
    /**
     * Lets only one host-triggered notification through. requestSync is the only code that changes
     * it, and it only clears it.
     */
    private val readyToSync = AtomicBoolean(true)

    lateinit var deviceInfo: GfdiDeviceInfo
    lateinit var messenger: Messenger
    lateinit var protobufMessenger: ProtobufHandler

    /**
     * Handles file ready, queued download and sync request messages.
     */
    override fun onRequest(type: Int, payload: ByteArray, responder: Responder) {
        when (type) {
            // sync request
            5037 -> {
                // Byte 1 holds the number of bitmask bytes that follow from offset 2. For example,
                // a count of 2 needs at least 4 bytes in total.
                if (payload.size < 2 || payload.size < payload.readUInt8(1) + 2) {
                    logger.warn("Invalid sync request payload")
                    responder.launchAndRespond(scope, ResponseStatus.LENGTH_ERROR, ByteArray(0))
                    return
                }

                // Any option byte other than 0, 1 or 2 is logged and treated as VISIBLE_AS_NEEDED
                // rather than rejected.
                val option = when (payload.readUInt8(0)) {
                    0 -> SyncOption.MANUAL
                    1 -> SyncOption.INVISIBLE
                    2 -> SyncOption.VISIBLE_AS_NEEDED
                    else -> {
                        logger.warn("Unknown sync option: ${payload.readUInt8(0)}")
                        SyncOption.VISIBLE_AS_NEEDED
                    }
                }

                val fileIds = parseBitmask(2, payload.readUInt8(1), payload)

                // The device is ACKed before the listener is notified. The notification runs later
                // on the scope, so listener work never delays the response.
                responder.launchAndRespond(scope, ResponseStatus.ACK, ByteArray(0))

                notifyListener(option, fileIds, null)
            }
            // queued downloads
            5027 -> {
                // An empty payload yields -1, so it is rejected as a length error. Otherwise byte
                // 0 is the mask byte count, and the masks start at offset 1.
                val size: Int = payload.firstOrNull()?.toInt()?.and(0xFF) ?: -1
                if (size.toInt() == -1 || payload.size < size + 1) {
                    logger.warn("Invalid queued download payload")
                    responder.launchAndRespond(scope, ResponseStatus.LENGTH_ERROR, ByteArray(0))
                    return
                }

                responder.launchAndRespond(scope, ResponseStatus.ACK, byteArrayOf(0))

                // Each 5027 message replaces the previously queued set instead of merging with it.
                queuedDownloads.set(parseBitmask(1, payload.readUInt8(0), payload))

                val fileIds = queuedDownloads.get() ?: return
                notifyListener(SyncOption.VISIBLE_AS_NEEDED, fileIds, null)
            }
            // file ready
            5009 -> {
                // Fields read: bytes 0–1 data type, byte 2 subtype, bytes 3–5 identifier, byte 7
                // flags, bytes 8–11 file size. The check requires 16 bytes, more than those reads
                // touch.
                if (payload.size < 16) {
                    logger.warn("Invalid file ready payload")
                    responder.launchAndRespond(scope, ResponseStatus.LENGTH_ERROR, ByteArray(0))
                    return
                }

                val fileInfo = FileInfo(
                    dataType = payload.readUInt16(0),
                    subType = payload.readUInt8(2),
                    identifier = payload.copyOfRange(3, 6),
                    flags = GeneralFileFlags.fromValue(payload.readUInt8(7)),
                    fileSize = payload.readUInt32(8).toInt()
                )

                responder.launchAndRespond(scope, ResponseStatus.ACK, ByteArray(0))

                // A file-ready message carries no file ids of its own, so the current queued set
                // is sent, or an empty set if none has arrived.
                val fileIds = queuedDownloads.get() ?: emptySet()
                notifyListener(SyncOption.MANUAL, fileIds, fileInfo)
            }
            else -> logger.error("Invalid message type: $type")
        }
    }

    /**
     * Runs the listener callback on the scope and logs any exception it throws. With no listener
     * set, nothing happens. After close cancels the scope, no new callbacks run.
     */
    private fun notifyListener(option: SyncOption, fileIds: Set<Int>, fileInfo: FileInfo?) {
        scope.launchSupervised {
            try {
                listener.get()?.onSyncMessage(deviceInfo, option, fileIds, fileInfo)
            } catch (e: Exception) {
                logger.error("Exception calling SyncMessageListener", e)
            }
        }
    }

    @Throws(GfdiException::class)
    suspend fun requestSync(): GDICore.SyncResponse.ResponseStatus {
        // Configuration flag 5 selects the protobuf path. The device's SyncResponse status is
        // returned, and a missing core service, sync response or status becomes a GfdiException.
        if (deviceInfo.configurationFlags.contains(5)) {
            // Setting UseThisConnection is guarded with a catch of any Throwable, so a failure
            // there falls back to a plain request builder instead of aborting the sync.
            val syncRequest = try {
                GDICore.SyncRequest.newBuilder().setUseThisConnection(false)
            } catch (e: Throwable) {
                logger.warn("Failed to set UseThisConnection property on Sync request : ${e.message}")
                GDICore.SyncRequest.newBuilder()
            }
            val smart = GDICoreUtil.wrapCoreService(
                GDICore.CoreService.newBuilder().setSyncRequest(syncRequest)
            )
            val response = try {
                protobufMessenger.sendAndAwaitReply(smart)
            }
            catch (e: ProtobufException) {
                throw GfdiException("Failed to send sync now request", e)
            }

            val syncResponse = GDICoreUtil.getCoreService(response)?.let { if (it.hasSyncResponse()) it.syncResponse else null }
            val status = if (syncResponse?.hasStatus() == true) syncResponse.status else null

            return status ?: throw GfdiException("Device did not return a status", null)
        }
        else
            if (deviceInfo.configurationFlags.contains(90)) {
                logger.warn("requestSync not applicable to Sync 2 device")
                return GDICore.SyncResponse.ResponseStatus.UNKNOWN_RESPONSE_STATUS
            }
            else {
                // Here the foreground system event is launched without waiting for it, so OK is
                // returned even if sending later fails.
                if (deviceInfo.originalConfiguration.contains(4)) {
                    scope.launchSupervised {
                        sendSystemEvent(SystemEvent.HOST_DID_ENTER_FOREGROUND)
                    }
                }
                else {
                    // Only the first call to reach this point notifies the listener. Every later
                    // call returns UNKNOWN, because readyToSync stays false.
                    if (!readyToSync.compareAndSet(true, false)) {
                        return GDICore.SyncResponse.ResponseStatus.UNKNOWN_RESPONSE_STATUS
                    }
                    notifyListenerIfNeeded()
                }
        }
        return GDICore.SyncResponse.ResponseStatus.OK
    }

    override val configuration: Set<Int>
        get() = emptySet()

    /**
     * Notifies the listener of the queued downloads; products 3307 and 3192
     * are notified even when nothing has been queued.
     */
    internal fun notifyListenerIfNeeded() {
        // For products 3307 and 3192, an empty set stands in when nothing has been queued, so the
        // listener is still called with no file ids.
        when (deviceInfo.productNumber) {
            3307,
            3192 -> {
                if (queuedDownloads.get() == null) {
                    queuedDownloads.set(emptySet())
                }
            }
        }

        val fileIds = queuedDownloads.get() ?: return
        // Devices with original configuration 4 are never notified from here. requestSync sends
        // them a system event instead.
        if (!deviceInfo.originalConfiguration.contains(4)){
            notifyListener(SyncOption.VISIBLE_AS_NEEDED, fileIds, null)
        }
    }

    override fun start(deviceInfo: DeviceInfo, messenger: Messenger) {
        // A ClassCastException or IllegalStateException here aborts start before any listener is
        // registered. The messenger must also be a Dispatcher, or the cast at the next step
        // throws.
        val gfdiDeviceInfo = deviceInfo as? GfdiDeviceInfo ?: error("Expected GfdiDeviceInfo")
        logger = LoggerFactory.getLogger(Gfdi.formatTagFor(this, "SyncMessageManager", gfdiDeviceInfo.connectionId))
        this.deviceInfo = gfdiDeviceInfo
        this.messenger = messenger

        messenger as Dispatcher
        messenger.addRequestListener(5009, this)
        messenger.addRequestListener(5027, this)
        messenger.addRequestListener(5037, this)

        // When present, the public key is read as a count byte followed by that many mask bytes,
        // which seeds queuedDownloads.
        val publicKey = gfdiDeviceInfo.publicKey
        if (publicKey != null) {
            queuedDownloads.set(parseBitmask(1, publicKey.readUInt8(0), publicKey))
        }
    }

    override fun close(connectionId: String) {
        // The listener is cleared first, so any callback that is still pending finds no listener.
        listener.set(null)
        scope.cancel("SyncMessageManager closed")
    }

    private suspend fun sendSystemEvent(event: SystemEvent) {
        // The payload is the event code followed by a zero byte. IO and response-status failures
        // are only logged, so callers never see them.
        try {
            // system event message
            messenger.sendRequest(5030, byteArrayOf(event.code, 0))
        } catch (e: IOException) {
            logger.warn("Failed to send $event system event", e)
        } catch (e: ResponseStatusException) {
            logger.warn("Failed to send $event system event", e)
        }
    }

    internal companion object {
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        fun parseBitmask(maskOffset: Int, byteCount: Int, byteArray: ByteArray): Set<Int> {
            val result = mutableSetOf<Int>()
            for (i in 0 until byteCount) {
                // Grab the bitmask from the given offset
                val mask = byteArray.readUInt8(maskOffset + i)
                // Run through the mask finding individual fileIds
                for (j in 0..7) {
                    if (mask and (1 shl j) != 0) {
                        result.add(i * 8 + j)
                    }
                }
            }
            return result
        }
    }
}
