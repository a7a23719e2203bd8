/*
 * Handles request 5112, in which the device sends a 16-byte passkey for its other transport. start
 * must run before any request, because it sets the scope and device info that onRequest reads. It
 * also registers with the messenger, which must be a Dispatcher or the cast throws. Replies are
 * sent from coroutines in that scope, and close cancels them.
 */
package com.garmin.gfdi.auth

import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.GfdiDataHandler
import com.garmin.gfdi.Messenger
import com.garmin.gfdi.RequestListener
import com.garmin.gfdi.Responder
import com.garmin.gfdi.ResponseStatus
import com.garmin.gfdi.core.Dispatcher
import com.garmin.gfdi.util.launchAndRespond
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Handler that accepts connection out-of-band passkeys.
 *
 */
internal class OutOfBandPasskeyHandler(private val authDelegate: AuthDelegate) : GfdiDataHandler, RequestListener {
    private lateinit var coroutineScope: CoroutineScope
    private lateinit var deviceInfo: DeviceInfo

    override val configuration: Set<Int> = emptySet()

    override fun start(deviceInfo: DeviceInfo, messenger: Messenger) {
        coroutineScope = CoroutineScope(CoroutineName("OutOfBandPasskeyHandler"))
        this.deviceInfo = deviceInfo
        (messenger as Dispatcher).addRequestListener(5112, this)

    }
    override fun onRequest(requestId: Int, payload: ByteArray, responder: Responder) {
        if (payload.size < 16) {
            responder.launchAndRespond(coroutineScope,ResponseStatus.LENGTH_ERROR, ByteArray(0))
            return
        }

        // Reply byte 1 marks a BLE-only link where nothing is stored, and byte 0 marks a dual
        // link.
        if (!deviceInfo.isDualBluetoothConnection) {
            // There is no need to persist passkeys for BLE-only connection
            responder.launchAndRespond(coroutineScope,ResponseStatus.ACK, byteArrayOf(1))
            return
        }

        responder.launchAndRespond(coroutineScope,ResponseStatus.ACK, byteArrayOf(0))

        // Store the passkey for the other transport's address
        val address =
            deviceInfo.run { if (connectionId == btcMacAddress) bleMacAddress else btcMacAddress }

        // A link on the classic address stores under the BLE address, and any other link stores
        // under the classic one; a null address stores nothing, though 0 was already sent.
        address?.let {
            val passkey = payload.copyOfRange(0, 16)
            authDelegate.saveOutOfBandPasskey(address, passkey)
        }
    }

    override fun close(connectionId: String) {
        coroutineScope.cancel("OutOfBandPasskeyHandler closed")
    }
}
