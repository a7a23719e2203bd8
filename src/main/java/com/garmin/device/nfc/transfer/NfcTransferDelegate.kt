package com.garmin.device.nfc.transfer

/**
 * Receives a transfer's updates and status changes.
 */
interface NfcTransferDelegate {
    fun <T : NfcTransfer> onTransferUpdate(transfer: T)

    fun onStatusChanged(status: NfcTransfer.TransferStatus)
}
