package com.garmin.device.nfc.transfer

/**
 * Receives a transfer's updates and status changes; the status may be null.
 */
interface NfcTransferDelegate {
    fun <T : NfcTransfer> onTransferUpdate(transfer: T)

    fun onStatusChanged(status: NfcTransfer.TransferStatus?)
}
