package com.garmin.device.nfc

/** Told by the transfer manager each time a transfer has finished. */
fun interface NfcTransferCompletionCallback {
    fun onTransferComplete(transferId: Int)
}
