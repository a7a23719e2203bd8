/*
 * Narrows transfer updates to APDU transfers, forwarding only ApduTransfer instances to
 * onApduTransfer and ignoring every other type.
 */
package com.garmin.device.nfc.transfer.apdu

import com.garmin.device.nfc.transfer.NfcTransfer
import com.garmin.device.nfc.transfer.NfcTransferDelegate

abstract class ApduTransferDelegate : NfcTransferDelegate {
    final override fun <T : NfcTransfer> onTransferUpdate(transfer: T) {
        if (transfer is ApduTransfer) {
            onApduTransfer(transfer)
        }
    }

    abstract fun onApduTransfer(transfer: ApduTransfer)
}
