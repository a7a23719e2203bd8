/*
 * Receives a command's response payload, or null on timeout or cancel.
 */
package com.garmin.device.nfc.transfer.apdu

interface ApduCommandCallback : AbstractApduTransfer.ApduCallback {
    fun onResponse(transfer: AbstractApduTransfer, response: ByteArray?)
}
