/*
 * One consumer class serves two NFC flows, and the constructor used picks the flow. Kind 0 handles
 * a set-passcode response and kind 1 handles the outcome of deleting owner data during a wallet
 * reset. Each constructor stores its typed deferred as CompletableDeferred<Any?> along with a
 * payload, either the passcode source or the NfcService, and accept casts these back for the
 * branch it runs. A successful set sends a passcode-set notification to the device and informs the
 * repository callback. A successful delete sends a follow-up wallet message, and the reply to that
 * message completes the deferred.
 */
package com.garmin.android.device.passcode.data

import com.garmin.android.device.passcode.PasscodeLogger
import com.garmin.android.device.passcode.data.NfcDevicePasscodeRepository.Companion.toPasscodeResponse
import com.garmin.android.device.passcode.data.model.DevicePasscodeResponse
import com.garmin.device.nfc.DeleteOwnerDataResponseCallback
import com.garmin.device.nfc.NfcCommandHandler
import com.garmin.device.nfc.NfcPassCodeResponse
import com.garmin.device.nfc.NfcTransportMessage
import com.garmin.device.nfc.gdi.NfcService
import com.garmin.device.nfc.transfer.NfcTransferManager
import com.garmin.function.Consumer
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

class PasscodeResultCallback : Consumer<Any> {
    companion object {
        private const val LOG_CLASS_NAME = "DevicePasscodeRepository"
    }

    /**
     * A value of 0 selects the set-passcode branch, and any other value selects the reset branch.
     */
    private val kind: Int

    /**
     * The cast is unchecked, so each branch must complete this deferred with the type its caller
     * awaits: DevicePasscodeResponse? for kind 0 and Boolean for kind 1.
     */
    private val deferred: CompletableDeferred<Any?>

    private val repository: NfcDevicePasscodeRepository

    /**
     * Holds a DevicePasscodeSource for kind 0 or an NfcService for kind 1, matching the cast in
     * each branch.
     */
    private val payload: Any?

    @Suppress("UNCHECKED_CAST")
    constructor(
        repository: NfcDevicePasscodeRepository,
        source: DevicePasscodeSource,
        deferred: CompletableDeferred<DevicePasscodeResponse?>
    ) {
        kind = 0
        this.repository = repository
        payload = source
        this.deferred = deferred as CompletableDeferred<Any?>
    }

    @Suppress("UNCHECKED_CAST")
    constructor(
        nfcService: NfcService,
        deferred: CompletableDeferred<Boolean>,
        repository: NfcDevicePasscodeRepository
    ) {
        kind = 1
        payload = nfcService
        this.deferred = deferred as CompletableDeferred<Any?>
        this.repository = repository
    }

    override fun accept(result: Any) {
        when (kind) {
            0 -> {
                //Set Passcode
                val source = payload as DevicePasscodeSource
                // A result of any other type throws ClassCastException here, and the deferred is
                // then left incomplete.
                val passcodeResponse = result as NfcPassCodeResponse
                val parsedResponse = passcodeResponse.toPasscodeResponse()
                val currentUnitId = repository.deviceUnitId
                PasscodeLogger.logDebug(LOG_CLASS_NAME, "Set Passcode response: $parsedResponse")
                if (parsedResponse.success) {
                    //If passcode is set successfully, send a notification to the device.
                    repository.findConnectionId()?.let { connectionId ->
                        val handler = repository.gdi.connectionManager.deviceRegistry.getCapability(
                            connectionId,
                            DevicePasscodeProtobufHandler::class.java
                        )

                        if (handler != null) {
                            // The notification runs in the repository's coroutine scope, so the
                            // deferred may complete before the notification is sent.
                            repository.launch {
                                //Send the app-initiated passcode set notification.
                                handler.sendAppInitiatedPasscodeSetNotification(source)
                            }
                        } else {
                            PasscodeLogger.logError(
                                LOG_CLASS_NAME,
                                "DevicePasscodeProtobufHandler not found for device unit id $currentUnitId"
                            )
                        }
                    } ?: PasscodeLogger.logError(
                        LOG_CLASS_NAME,
                        "Connection id (mac address) not found for device unit id $currentUnitId"
                    )

                    //Notify the device passcode callback that the passcode has been set.
                    repository.callback?.onPasscodeSet(currentUnitId, source)
                }
                // Runs for both successful and failed parsed responses, so the awaiting caller
                // always sees the device's verdict.
                deferred.complete(parsedResponse)
            }
            else -> {
                //Reset wallet
                val nfcService = payload as NfcService
                val deleteSuccess = result as Boolean
                PasscodeLogger.logDebug(LOG_CLASS_NAME, "Reset Wallet: success=$deleteSuccess")
                if (deleteSuccess) {
                    // The consumer shares this deferred, so the reply to the follow-up message
                    // completes it instead of this callback.
                    val consumer = PasscodeResultConsumer(repository, deferred, 2)
                    // Reset wallet request payload
                    val message = NfcTransportMessage(
                        NfcCommandHandler.MessageType.WALLET_UPDATE_REQUEST_RESPONSE,
                        byteArrayOf(9)
                    )
                    // The message is sent through the service's transfer manager, and its response
                    // is routed through DeleteOwnerDataResponseCallback into the consumer.
                    NfcTransferManager.sendHighPriorityMessage(
                        nfcService.transferManager, message, DeleteOwnerDataResponseCallback(consumer), 0
                    )
                } else {
                    // False means deletion failed, and no wallet message is sent.
                    deferred.complete(false)
                }
            }
        }
    }
}
