/*
 * Transfer for raw messages whose end and status checks report true at once. On cancel, a
 * SingleMessageTransferDelegate gets its timeoutCallback fired with the message id. Its future
 * then fails with a TimeoutException, and any response callback is told.
 */
package com.garmin.device.nfc.transfer.raw

import app.nfc.transfer.TransferEndConsumer
import app.nfc.transfer.TransferStatusConsumer
import com.garmin.device.nfc.transfer.NfcTransfer
import com.garmin.device.nfc.transfer.NfcTransferData

class RawMessageTransfer(
    transferData: NfcTransferData,
    transferType: NfcTransfer.TransferType
) : NfcTransfer(transferData, false, transferType, "RawMessageTransfer") {

    override fun onCancel() {
        super.onCancel()

        // The local copy allows the smart cast in the is-check below.
        val delegate = delegate
        if (delegate is SingleMessageTransferDelegate) {
            val messageId = delegate.message.messageId
            delegate.timeoutCallback.onTimeout(messageId)
        }
    }

    override fun endTransfer(status: NfcTransfer.TransferStatus, callback: TransferEndConsumer) {
        callback.accept(true)
    }

    override fun checkStatus(callback: TransferStatusConsumer) {
        callback.accept(true)
    }
}
