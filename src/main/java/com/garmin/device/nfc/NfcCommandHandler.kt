package com.garmin.device.nfc

import app.nfc.async.NfcChainFunction
import app.nfc.async.NfcResponseFunction
import com.garmin.android.device.passcode.data.CreateOwnerDataCallback
import com.garmin.android.device.passcode.data.PasscodeResultCallback
import com.garmin.device.nfc.gdi.NfcFailureReason
import com.garmin.device.nfc.transfer.NfcTransferManager
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import device.nfc.NfcResponseMapper
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.concurrent.Executor

/**
 * Sends the NFC wallet commands of one device through its [dispatcher]. [accessMode] is the lock
 * id this app holds the device's NFC lock under. The dispatcher starts reading and writing as soon
 * as the handler exists.
 */
open class NfcCommandHandler(val dispatcher: NfcServiceDispatcher, val accessMode: Byte) {

    /** Message types of the NFC transport; the codes are placeholders not taken from any device. */
    enum class MessageType(@JvmField val code: Int) {
        PROTOCOL_ERROR(1),
        GET_CAPABILITIES(2),
        NFC_ACCESS_STATUS(3),
        NFC_ACCESS_REQUEST(4),
        NFC_ACCESS_RELEASE(5),
        APDU_FROM_MOBILE(6),
        APDU_TRANSFER_STATUS_NOTIFICATION(7),
        WALLET_UPDATE_REQUEST_RESPONSE(8),
        DEVICE_WALLET_STATE_REQUEST(9)
    }

    /**
     * First payload byte of a WALLET_UPDATE_REQUEST_RESPONSE. DELETE_OWNER_DATA is 9 as the passcode
     * reset sends it; the other codes are placeholders not taken from any device.
     */
    enum class WalletUpdateType(@JvmField val code: Int) {
        CREATE_OWNER_DATA(1),
        DELETE_OWNER_DATA(9),
        RESET_WALLET_REQUEST(10)
    }

    class NfcCapabilityException(message: String, val failureReason: NfcFailureReason) : Exception(message)

    @JvmField
    val lock = Any()

    @JvmField
    var capabilities: NfcCapabilitiesResponse? = null

    val executor: Executor = MoreExecutors.directExecutor()

    val transferManager: NfcTransferManager =
        NfcTransferManager(dispatcher, accessMode) { logger.trace("Transfer complete: $it") }

    init {
        dispatcher.start()
    }

    /** Reads the device's NFC lock and releases a lock this app still holds. */
    fun initialize(): ListenableFuture<Byte> {
        @Suppress("UNCHECKED_CAST")
        return Futures.transformAsync(
            transferManager.sendMessageForFuture(NfcTransportMessage(MessageType.NFC_ACCESS_STATUS, null), 10000L, 0),
            NfcChainFunction(this, 0),
            executor
        ) as ListenableFuture<Byte>
    }

    fun requestCapabilities(): ListenableFuture<Any?> =
        Futures.transform(
            transferManager.sendMessageForFuture(NfcTransportMessage(MessageType.GET_CAPABILITIES, null), 10000L, 0),
            NfcResponseMapper(this, 2),
            executor
        )

    fun resetWallet(callback: PasscodeResultCallback) {
        NfcTransferManager.sendHighPriorityMessage(
            transferManager,
            NfcTransportMessage(MessageType.WALLET_UPDATE_REQUEST_RESPONSE, byteArrayOf(WalletUpdateType.RESET_WALLET_REQUEST.code.toByte())),
            ResetWalletResponseCallback(this, callback),
            0
        )
    }

    fun createOwnerData(tlvs: Array<NfcTlv>, callback: CreateOwnerDataCallback) {
        var payload = byteArrayOf(WalletUpdateType.CREATE_OWNER_DATA.code.toByte())
        for (tlv in tlvs) {
            payload += tlv.data
        }
        NfcTransferManager.sendHighPriorityMessage(
            transferManager,
            NfcTransportMessage(MessageType.WALLET_UPDATE_REQUEST_RESPONSE, payload),
            CreateOwnerDataResponseCallback(callback),
            0
        )
    }

    fun close() {
        transferManager.handlerThread.quitSafely()
        dispatcher.close()
    }

    companion object {
        @JvmField
        val logger: Logger = LoggerFactory.getLogger("PAY#NFC#NfcCommandHandler")

        /** The device's wallet cards, as a list of DeviceWalletState. */
        @JvmStatic
        fun getWalletCards(handler: NfcCommandHandler): ListenableFuture<Any?> =
            Futures.transform(
                handler.transferManager.sendMessageForFuture(
                    NfcTransportMessage(MessageType.DEVICE_WALLET_STATE_REQUEST, null), 10000L, 0
                ),
                NfcResponseFunction(0),
                handler.executor
            )
    }
}
