/*
 * Turns the outcome of a CREATE_OWNER_DATA request into one boolean for the
 * CreateOwnerDataCallback: false on timeout, otherwise what NfcUtil.isWalletUpdateSuccessful says
 * about the response.
 */
package com.garmin.device.nfc

import com.garmin.android.device.passcode.data.CreateOwnerDataCallback

/**
 * Callback for responding to the result of a CREATE_OWNER_DATA wallet update.
 */
class CreateOwnerDataResponseCallback(private val callback: CreateOwnerDataCallback) :
        NfcServiceDispatcher.ResponseTimeoutCallback {
    /**
     * writeMessage also calls this when its reader or writer thread is dead, so a message that was
     * never sent reports false.
     */
    override fun onTimeout(transactionId: Int) {
        NfcCommandHandler.logger.debug("No response for CREATE_OWNER_DATA")
        callback.accept(false)
    }

    override fun onResponse(response: NfcTransportMessage) {
        NfcCommandHandler.logger.debug("Received CREATE_OWNER_DATA")
        val successful = NfcUtil.isWalletUpdateSuccessful(
                response,
                NfcCommandHandler.WalletUpdateType.CREATE_OWNER_DATA)
        callback.accept(successful)
    }
}
