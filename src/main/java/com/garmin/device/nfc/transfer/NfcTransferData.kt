/*
 * Bundles what one transfer needs from its manager: delegate, dispatcher, handler, id and lock
 * byte.
 */
package com.garmin.device.nfc.transfer

import android.os.Handler
import com.garmin.device.nfc.NfcServiceDispatcher

data class NfcTransferData(
    val delegate: NfcTransferDelegate,
    val dispatcher: NfcServiceDispatcher,
    val handler: Handler,
    val id: Int,
    val lockId: Byte
)
