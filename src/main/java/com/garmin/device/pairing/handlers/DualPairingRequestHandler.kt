/*
 * Asks a connected device, through a protobuf core-service message, to turn on Bluetooth Classic,
 * and decides during probing whether that request is worth sending. Each handler instance is bound
 * to one connection in start, which must run before enableBluetoothClassicOnDevice because that
 * method reads both lateinit fields. Process-wide state in the companion object records the last
 * request time and a skip set, both keyed by connection id. The probe callback reads this state
 * through shouldRequestBluetoothEnable and adds to the skip set when the device reports no support
 * or lacks a dual Bluetooth connection.
 */
package com.garmin.device.pairing.handlers

import com.garmin.android.deviceinterface.Gdi
import com.garmin.android.deviceinterface.connection.FailureCode
import com.garmin.android.deviceinterface.connection.ble.ProbeDeviceFeatureCallback
import com.garmin.android.deviceinterface.connection.ble.ProbeHandshakeInvoker
import com.garmin.android.deviceinterface.utils.BluetoothUtils
import com.garmin.device.datatypes.DeviceProfile
import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.protobuf.ProtobufDataHandler
import com.garmin.gfdi.protobuf.ProtobufMessenger
import com.garmin.proto.core.GDICoreUtil
import com.garmin.proto.generated.GDICore
import com.garmin.proto.generated.GDICoreExtension
import com.garmin.util.coroutines.Clock
import com.google.protobuf.ExtensionRegistryLite
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

/**
 * Sends dual pairing requests asking the device to enable Bluetooth Classic.
 */
class DualPairingRequestHandler : ProtobufDataHandler {

    private lateinit var messenger: ProtobufMessenger
    private lateinit var deviceInfo: DeviceInfo

    override val configuration: Set<Int> get() {
        return emptySet()
    }

    override fun start(
        deviceInfo: DeviceInfo,
        messenger: ProtobufMessenger,
        extensionRegistry: ExtensionRegistryLite
    ) {
        this.deviceInfo = deviceInfo
        this.messenger = messenger
        // Both GDICore extension sets are registered into the supplied registry, so extension
        // fields of those messages can be parsed on this connection.
        GDICoreExtension.registerAllExtensions(extensionRegistry)
        GDICore.registerAllExtensions(extensionRegistry)
    }

    override fun close(connectionId: String) {
        // no-op
    }

    /**
     * The timestamp is written only after send returns without throwing, so a failed send leaves
     * the cooldown untouched and a later check may allow another request; the exception is logged
     * and rethrown to the caller.
     */
    suspend fun enableBluetoothClassicOnDevice(): Unit = try {
        val coreService = GDICore.CoreService.newBuilder()
            .setDualPairingRequest(GDICore.DualPairingRequest.newBuilder().apply {
                requestType = GDICore.DualPairingRequest.RequestType.PAIR_BT_CLASSIC
            }.build())

        val pMessage = GDICoreUtil.wrapCoreService(coreService)
        messenger.send(pMessage)

        logger.info("Requested BT enable for " + deviceInfo.connectionId)
        lastEnableRequestTimes[deviceInfo.connectionId] = Clock.millis()
    } catch (ex: Exception) {
        logger.error("Failed to request BT enable for " + deviceInfo.connectionId, ex)
        throw ex
    }

    companion object {
        private val logger = LoggerFactory.getLogger("DualPairingRequestHandler")

        /**
         * Connection ids that are not asked again; nothing here ever removes an entry.
         */
        private val skippedConnectionIds = CopyOnWriteArraySet<String>()
        /**
         * Clock milliseconds of the last successful request, per connection id.
         */
        private val lastEnableRequestTimes = ConcurrentHashMap<String, Long>()

        /**
         * True only when the id is not skipped, the device is bonded, and either no request was
         * recorded or the cooldown has passed; for example, a last request at 10000 with a
         * cooldown of 5000 allows a new request from 15000 on, inclusive.
         */
        fun shouldRequestBluetoothEnable(cooldownMillis: Int, bleConnectionId: String): Boolean {
            if (!skippedConnectionIds.contains(bleConnectionId) && BluetoothUtils.isDeviceBonded(bleConnectionId)) {
                val lastRequest = lastEnableRequestTimes[bleConnectionId]
                return lastRequest == null || lastRequest + cooldownMillis <= Clock.millis()
            }
            return false
        }

        class ProbeDualPairingCallback(
            private val bleConnectionId: String,
            private val cooldownMillis: Int
        ) : ProbeDeviceFeatureCallback {

            override fun isSupported(profile: DeviceProfile): Boolean {
                // Checks the profile's connection id, not the one given to the constructor.
                return shouldRequestBluetoothEnable(cooldownMillis, profile.connectionId)
            }

            override fun onProbeResult(
                connectionId: String,
                onComplete: ProbeHandshakeInvoker
            ) {
                // The request runs on this callback's own scope, and finally invokes onComplete
                // whether the request succeeded, threw or found no handler, so the handshake
                // continues in each case.
                coroutineScope.launch {
                    try {
                        // A mismatch is only logged; the request still goes to connectionId.
                        if (bleConnectionId != connectionId) {
                            logger.warn("Expected $bleConnectionId, found $connectionId")
                        }
                        requestBluetoothClassic(connectionId)
                    } catch (e: Exception) {
                        // a failed request must not abort the probe
                    } finally {
                        onComplete.invoke()
                    }
                }
            }

            private suspend fun requestBluetoothClassic(connectionId: String) {
                val handler =
                    Gdi.requireInstance().getCapability(connectionId, DualPairingRequestHandler::class.java)
                // If no handler is registered for this id, nothing is sent and no time is
                // recorded.
                handler?.enableBluetoothClassicOnDevice()
            }

            override fun onDeviceNotSupported() {
                skippedConnectionIds.add(bleConnectionId)
            }

            override fun onProbeSuccess(profile: DeviceProfile?) {
                // Skips only when the profile matches this callback's id and has no dual Bluetooth
                // connection; a null profile adds nothing.
                if (bleConnectionId == profile?.connectionId && profile.isDualBluetoothConnection.not()) {
                    skippedConnectionIds.add(bleConnectionId)
                }
            }

            override fun onProbeFailure(code: FailureCode) {
                // no-op
            }

            /**
             * Although declared after the methods, it is initialised at construction, before
             * onProbeResult can use it.
             */
            private val coroutineScope = CoroutineScope(CoroutineName("DualPairingProbe"))
        }
    }
}
