/*
 * Turns asynchronous NFC results into handler state, casting target and value to the types that
 * match the kind. Kind 0 wraps an opened MultiLinkSocket in an NfcService bound to the
 * NfcServiceHandler and registers it with the device manager. Kind 1 logs a communication failure
 * and yields null. Any other kind checks a GET_CAPABILITIES reply, parses it and caches the
 * response on the NfcCommandHandler under its lock before returning it.
 */
package device.nfc

import com.garmin.android.device.passcode.DevicePasscodeNfcSubscriber
import com.garmin.device.multilink.io.MultiLinkSocket
import com.garmin.device.nfc.NfcCapabilitiesResponse
import com.garmin.device.nfc.NfcCommandHandler
import com.garmin.device.nfc.NfcServiceDispatcher
import com.garmin.device.nfc.NfcTransportMessage
import com.garmin.device.nfc.gdi.NfcFailureReason
import com.garmin.device.nfc.gdi.NfcService
import com.garmin.device.nfc.gdi.NfcServiceHandler
import com.google.common.base.Function
import org.slf4j.Logger

class NfcResponseMapper(
    val target: Any,
    val kind: Int
) : Function<Any?, Any?> {

    override fun apply(value: Any?): Any? =
        when (kind) {
            0 -> {
                val handler = target as NfcServiceHandler
                val socket = value as MultiLinkSocket
                val dispatcher =
                    NfcServiceDispatcher(
                        handler.communicator.gatt.macAddress,
                        socket.input,
                        socket.output,
                        handler.nfcSubscriber as DevicePasscodeNfcSubscriber
                    )
                // passcodeByte here and deviceManager below must already be set, since each !!
                // throws NullPointerException otherwise.
                val nfcService = NfcService(dispatcher, handler.passcodeByte!!)
                nfcService.capabilities = null
                handler.nfcService = nfcService
                handler.deviceManager!!.setGenericCapability(NfcService::class.java, nfcService)
                handler.nfcService
            }
            1 -> {
                val handler = target as NfcServiceHandler
                val throwable = value as Exception
                handler.logger.error("Failed NFC communication", throwable)
                null
            }
            else -> {
                val handler = target as NfcCommandHandler
                val transportMessage = value as NfcTransportMessage?
                val logger: Logger = NfcCommandHandler.logger
                // A missing reply is treated as the device lacking NFC capabilities and thrown,
                // never returned as null.
                if (transportMessage == null) {
                    throw NfcCommandHandler.NfcCapabilityException(
                        "Received null response from the device",
                        NfcFailureReason.DEVICE_MISSING_NFC_CAPABILITIES
                    )
                }
                val payload: ByteArray = transportMessage.payload
                logger.debug("Received GET_CAPABILITIES")
                // Short payloads are rejected before parsing: a 16-byte payload throws, while one
                // of 17 bytes or more goes on to NfcCapabilitiesResponse.
                if (payload.size < 17) {
                    logger.error("getCapabilities() - payload size mismatch!")
                    throw NfcCommandHandler.NfcCapabilityException(
                        "payload size mismatch!",
                        NfcFailureReason.CAPABILITIES_PAYLOAD_SIZE_MISMATCH
                    )
                }
                val response = NfcCapabilitiesResponse(payload)
                // Written under handler.lock so code synchronized on the same lock sees the
                // complete response.
                synchronized(handler.lock) { handler.capabilities = response }
                response
            }
        }
}
