/*
 * Concrete APDU transfer with no end or status logic: endTransfer and checkStatus both report true
 * straight away, leaving command queuing to the base class.
 */
package com.garmin.device.nfc.transfer.apdu

import app.nfc.transfer.TransferEndConsumer
import app.nfc.transfer.TransferStatusConsumer
import com.garmin.device.nfc.transfer.NfcTransfer
import com.garmin.device.nfc.transfer.NfcTransferData

class ApduTransfer(
    transferData: NfcTransferData,
    transferType: NfcTransfer.TransferType
) : AbstractApduTransfer(transferData, transferType) {
    override fun endTransfer(status: NfcTransfer.TransferStatus, callback: TransferEndConsumer) {
        callback.accept(true)
    }

    override fun checkStatus(callback: TransferStatusConsumer) {
        callback.accept(true)
    }
}
