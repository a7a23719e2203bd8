/*
 * Notified by NfcTransferManager whenever its busy flag changes between idle and active.
 */
package com.garmin.device.nfc.transfer

fun interface NfcTransferStateListener {
    fun onStateChanged()
}
