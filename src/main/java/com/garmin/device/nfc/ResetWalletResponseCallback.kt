/*
 * Reports the outcome of a RESET_WALLET_REQUEST to a PasscodeResultCallback: a timeout gives
 * false, and a response gives what NfcUtil.isWalletUpdateSuccessful decides. A successful reset
 * first removes each queued transfer whose type is not HIGH_PRIORITY_MESSAGE and marks it DROPPED.
 */
package com.garmin.device.nfc

import com.garmin.android.device.passcode.data.PasscodeResultCallback
import com.garmin.device.nfc.transfer.NfcTransfer
import com.garmin.device.nfc.transfer.NfcTransferManager

/**
 * Callback for responding to the result of a RESET_WALLET_REQUEST wallet update.
 */
class ResetWalletResponseCallback(
        private val service: NfcCommandHandler,
        private val callback: PasscodeResultCallback) : NfcServiceDispatcher.ResponseTimeoutCallback {
    override fun onTimeout(transactionId: Int) {
        NfcCommandHandler.logger.debug("No response for RESET_WALLET_REQUEST")
        callback.accept(false)
    }

    override fun onResponse(response: NfcTransportMessage) {
        val successful = NfcUtil.isWalletUpdateSuccessful(
                response,
                NfcCommandHandler.WalletUpdateType.RESET_WALLET_REQUEST)
        if (successful) {
            // Drop every queued transfer that is not a high priority message
            val transferManager = service.transferManager
            NfcTransferManager.LOGGER.debug("Clearing queued non-high priority transfers")
            val droppedTransfers: HashSet<NfcTransfer>
            // The filter and removal run under the queue's own lock, so other code that locks the
            // same queue sees them as one step. For a queue of high, normal and high transfers,
            // only the normal one is removed.
            synchronized(transferManager.transferQueue) {
                droppedTransfers = HashSet(transferManager.transferQueue.filter {
                    it.type != NfcTransfer.TransferType.HIGH_PRIORITY_MESSAGE
                })
                transferManager.transferQueue.removeAll(droppedTransfers)
            }
            // Statuses are set after the lock is released, so setStatus never runs while the queue
            // is held.
            for (transfer in droppedTransfers) {
                NfcTransfer.setStatus(transfer, NfcTransfer.TransferStatus.DROPPED)
            }
        }
        NfcCommandHandler.logger.debug("Received RESET_WALLET_REQUEST")
        callback.accept(successful)
    }
}
