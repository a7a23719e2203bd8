package com.garmin.gfdi.handshake

import com.garmin.gfdi.Gfdi
import com.garmin.gfdi.GfdiException
import com.garmin.gfdi.HostConfiguration
import com.garmin.gfdi.RequestListener
import com.garmin.gfdi.Responder
import com.garmin.gfdi.ResponseStatus
import com.garmin.gfdi.core.Dispatcher
import com.garmin.gfdi.core.GfdiDeviceInfo
import com.garmin.gfdi.fit.FITHandler
import com.garmin.gfdi.util.launchAndRespond
import com.garmin.util.io.readUInt16
import com.garmin.util.io.readUInt32
import com.garmin.util.io.writeUInt16
import com.garmin.util.io.writeUInt32
import com.garmin.util.io.writeUtf8String
import java.io.ByteArrayOutputStream
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import com.garmin.android.apps.golf.biz.managers.newNamedScope
import kotlinx.coroutines.cancel
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Runs the GFDI handshake on one connection. The device opens it with its device information (5024), which is
 * answered with the host's own; the host then takes the device's configuration (5050) and answers it with its own
 * (5050, [sendConfiguration]), made for the capabilities the device stated, and the FIT connectivity status
 * ([sendFitCapabilitiesBlock]). Each of the two
 * blocks ends in [sendFlowControlServiceBlock]; once both have, [deviceInfo] completes with the device as the
 * handshake left it. A failing block fails the handshake ([sendServiceBlockFailure]).
 */
internal class HandshakeHandler(
    val messenger: Dispatcher,
    val fitHandler: FITHandler,
    private val connectionId: String,
    private val hostConfiguration: HostConfiguration,
    private val onDeviceInformation: (Any) -> Unit,
) : RequestListener {

    val logger: Logger = LoggerFactory.getLogger(Gfdi.formatTagFor(this, "HandshakeHandler", connectionId))

    private val scope = newNamedScope("HandshakeHandler")

    /** The device as the handshake left it; fails with the first failing block. */
    val deviceInfo = CompletableDeferred<GfdiDeviceInfo>()

    private val received = CompletableDeferred<GfdiDeviceInfo>()
    private val blocksLeft = AtomicInteger(2)
    @Volatile
    private var latest: GfdiDeviceInfo? = null

    init {
        messenger.addRequestListener(DEVICE_INFORMATION, this)
        messenger.addRequestListener(CONFIGURATION, this)
    }

    override fun onRequest(messageType: Int, payload: ByteArray, responder: Responder) {
        when (messageType) {
            DEVICE_INFORMATION -> onDeviceInformation(payload, responder)
            CONFIGURATION -> scope.launch {
                val device = received.await()
                responder.respond(ResponseStatus.ACK, ByteArray(0))
                // The host's configuration follows the capabilities that the device states in its own.
                val configured = updateDeviceInfo(device, readCapabilities(payload), true)
                val configuration = ByteArrayOutputStream()
                val capabilities = capabilityBytes(hostConfiguration.supportedCapabilities(configured))
                configuration.write(capabilities.size)
                configuration.write(capabilities)
                sendConfiguration(this@HandshakeHandler, configuration, configured, configured)
                sendFitCapabilitiesBlock(this@HandshakeHandler, false, false, device, readCapabilities(payload))
            }
        }
    }

    /**
     * Device information: protocol version, product number, unit id, software version, maximum packet size
     * (uint16/uint32, little-endian), then the device's friendly name, name and model (length-prefixed UTF-8).
     */
    private fun onDeviceInformation(payload: ByteArray, responder: Responder) {
        val device = try {
            parseDeviceInformation(payload)
        } catch (e: Exception) {
            logger.error("Invalid device information", e)
            responder.launchAndRespond(scope, ResponseStatus.NAK, ByteArray(0))
            sendServiceBlockFailure(GfdiException("Invalid device information", e))
            return
        }
        latest = device
        // The messenger's "protocol version" is the largest message the device takes.
        messenger.protocolVersion = device.maxMessageSize
        scope.launch {
            responder.respond(ResponseStatus.ACK, hostInformation(device))
            onDeviceInformation.invoke(DEVICE_INFORMATION)
            received.complete(device)
        }
    }

    private fun parseDeviceInformation(payload: ByteArray): GfdiDeviceInfo {
        var offset = 12
        fun string(): String {
            val length = payload[offset].toInt() and 0xff
            return String(payload, offset + 1, length, Charsets.UTF_8).also { offset += 1 + length }
        }
        val productNumber = payload.readUInt16(2)
        val unitId = payload.readUInt32(4)
        val softwareVersion = payload.readUInt16(8)
        val maxPacketSize = payload.readUInt16(10)
        string() // the device's Bluetooth friendly name
        val deviceName = string()
        return GfdiDeviceInfo(
            connectionId, unitId, productNumber, deviceName, softwareVersion,
            isDualBluetoothConnection = false, bluetoothLimitation = 0, configurationFlags = emptySet(),
            bleMacAddress = connectionId, btcMacAddress = null, originalConfiguration = emptySet(),
            paired = false, publicKey = null, maxMessageSize = maxPacketSize,
        )
    }

    /** The host's answer, in the same layout as the device's information. */
    private fun hostInformation(device: GfdiDeviceInfo): ByteArray = ByteArrayOutputStream().apply {
        writeUInt16(PROTOCOL_VERSION)
        writeUInt16(HOST_PRODUCT_NUMBER)
        writeUInt32(HOST_UNIT_ID)
        writeUInt16(hostConfiguration.appVersion)
        writeUInt16(device.maxMessageSize)
        writeUtf8String(hostConfiguration.getFriendlyName())
        writeUtf8String(hostConfiguration.appDisplayName())
        writeUtf8String(hostConfiguration.appDisplayName())
    }.toByteArray()

    /** Configuration payload: a length byte, then a bit mask in which bit n stands for capability n. */
    private fun readCapabilities(payload: ByteArray): ByteArray {
        if (payload.isEmpty()) return ByteArray(0)
        val length = minOf(payload[0].toInt() and 0xff, payload.size - 1)
        return payload.copyOfRange(1, 1 + length)
    }

    private fun capabilityBytes(capabilities: Set<Int>): ByteArray {
        val bytes = ByteArray((capabilities.maxOrNull() ?: -1) / 8 + 1)
        capabilities.filter { it >= 0 }.forEach { bytes[it / 8] = (bytes[it / 8].toInt() or (1 shl (it % 8))).toByte() }
        return bytes
    }

    /**
     * The device with the capabilities of a configuration mask; when [fromDevice], the mask is the one the device
     * sent, which also becomes its original configuration.
     */
    fun updateDeviceInfo(device: GfdiDeviceInfo, capabilities: ByteArray, fromDevice: Boolean): GfdiDeviceInfo {
        val flags = (0 until capabilities.size * 8).filter { capabilities[it / 8].toInt() and (1 shl (it % 8)) != 0 }.toSet()
        return GfdiDeviceInfo(
            device.connectionId, device.unitId, device.productNumber, device.deviceName, device.softwareVersion,
            device.isDualBluetoothConnection, device.bluetoothLimitation, flags, device.bleMacAddress,
            device.btcMacAddress, if (fromDevice) flags else device.originalConfiguration, device.paired,
            device.publicKey, device.maxMessageSize,
        ).also { latest = it }
    }

    /** One handshake block is done; the handshake completes when both are, with the latest device info. */
    fun sendFlowControlServiceBlock(device: GfdiDeviceInfo) {
        if (blocksLeft.decrementAndGet() == 0) {
            deviceInfo.complete(latest ?: device)
        }
    }

    /** Fails the handshake. */
    fun sendServiceBlockFailure(error: Exception) {
        logger.error("Handshake failed", error)
        deviceInfo.completeExceptionally(error)
    }

    fun close() {
        deviceInfo.completeExceptionally(GfdiException("Connection closed during the handshake"))
        scope.cancel()
    }

    companion object {
        const val DEVICE_INFORMATION = 5024
        const val CONFIGURATION = 5050
        const val PROTOCOL_VERSION = 1
        /** The host is no device: its product number and unit id are all ones. */
        const val HOST_PRODUCT_NUMBER = 0xffff
        const val HOST_UNIT_ID = 0xffffffffL

        /** Products that need GNCS; no product numbers are known from the callers. */
        val IS_GNCS_REQUIRED: Set<Int> = emptySet()
    }
}
