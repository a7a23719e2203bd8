/*
 * Turns the outcome of a DELETE_OWNER_DATA request into one boolean for the
 * PasscodeResultConsumer: false on timeout, otherwise what NfcUtil.isWalletUpdateSuccessful says
 * about the response.
 */
package com.garmin.device.nfc

import com.garmin.android.device.passcode.data.PasscodeResultConsumer

/**
 * Callback for responding to the result of a DELETE_OWNER_DATA wallet update.
 */
class DeleteOwnerDataResponseCallback(private val callback: PasscodeResultConsumer) :
        NfcServiceDispatcher.ResponseTimeoutCallback {
    /**
     * writeMessage also calls this when its reader or writer thread is dead, so a message that was
     * never sent reports false.
     */
    override fun onTimeout(transactionId: Int) {
        NfcCommandHandler.logger.debug("No response for DELETE_OWNER_DATA")
        callback.accept(false)
    }

    override fun onResponse(response: NfcTransportMessage) {
        NfcCommandHandler.logger.debug("Received DELETE_OWNER_DATA")
        val successful = NfcUtil.isWalletUpdateSuccessful(
                response,
                NfcCommandHandler.WalletUpdateType.DELETE_OWNER_DATA)
        callback.accept(successful)
    }
}
