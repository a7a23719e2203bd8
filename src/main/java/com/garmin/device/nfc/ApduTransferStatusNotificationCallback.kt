/*
 * Acknowledges an APDU transfer status notification from the device by queuing an empty-payload
 * message of the same type that reuses the notification's transaction id. NfcServiceDispatcher
 * registers one instance for that request type when it is built.
 */
package com.garmin.device.nfc

import ch.qos.logback.classic.Logger
import com.garmin.glogger.Glogger
import app.dispatch.DispatchingCallback

/**
 * Callback for acknowledging apdu TransferStatus notifications from the Garmin device
 */
class ApduTransferStatusNotificationCallback : NfcServiceDispatcher.RequestCallback {

    override fun onRequest(requestMessage: NfcTransportMessage, callback: DispatchingCallback) {
        val notificationResponse = NfcTransportMessage(
                NfcCommandHandler.MessageType.APDU_TRANSFER_STATUS_NOTIFICATION,
                ByteArray(0))

        // The dispatcher and the notification come from the DispatchingCallback's target and
        // argument, not from requestMessage, and either cast throws if they hold another type.
        val dispatcher = callback.target as NfcServiceDispatcher
        val notificationRequest = callback.argument as NfcTransportMessage
        notificationResponse.setTransactionId(
                notificationRequest.getTransactionId(),
                NfcTransportMessage.MessageSourceType.GARMIN_DEVICE)
        dispatcher.outgoingMessages.offer(notificationResponse)
        logger.debug("Acked message from device: $requestMessage")
    }

    companion object {
        @JvmField
        val logger: Logger = Glogger.getLogbackLogger(
                "PAY#NFC#" + ApduTransferStatusNotificationCallback::class.java.simpleName)
    }
}
