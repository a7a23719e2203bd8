/*
 * Continues passcode setup once the owner-data step reports its result. On success it builds a
 * set-passcode command for the connected chip and queues it on the NFC service's transfer manager
 * as an APDU transfer. On failure it completes the shared deferred with null. On success the
 * deferred goes to a PasscodeResultCallback, which completes it later, when the device answers, so
 * the caller awaiting the deferred gets either null or a parsed response.
 */
package com.garmin.android.device.passcode.data

import com.garmin.android.device.passcode.PasscodeLogger
import com.garmin.android.device.passcode.data.NfcDevicePasscodeRepository.Companion.chipType
import com.garmin.android.device.passcode.data.model.DevicePasscodeResponse
import com.garmin.device.nfc.NfcCommandHandler
import com.garmin.device.nfc.NfcPassCodeInput
import com.garmin.device.nfc.gdi.NfcService
import com.garmin.device.nfc.passcode.SetPassCodeHandler
import com.garmin.device.nfc.transfer.NfcTransfer
import com.garmin.device.nfc.transfer.apdu.ApduTransfer
import com.garmin.function.Consumer
import kotlinx.coroutines.CompletableDeferred

/**
 * Works as a one-shot consumer, and every value needed for the follow-up command is captured at
 * construction.
 */
class CreateOwnerDataCallback(
    private val nfcService: NfcService,
    private val repository: NfcDevicePasscodeRepository,
    private val passCode: String,
    private val deferred: CompletableDeferred<DevicePasscodeResponse?>,
    private val source: DevicePasscodeSource
) : Consumer<Boolean> {

    companion object {
        private const val LOG_CLASS_NAME = "DevicePasscodeRepository"
    }

    override fun accept(success: Boolean) {
        PasscodeLogger.logDebug(LOG_CLASS_NAME, "Create Owner Data: success=$success")
        if (success) {
            // The chip type is read from the service's current capabilities and decides both the
            // environment number and the handler's chip argument.
            val type = nfcService.capabilities.chipType()
            // Environment 2 when the chip type flag is true, otherwise 1
            val environment =
                if (type.isMock == true) 2
                else 1

            PasscodeLogger.logDebug(
                LOG_CLASS_NAME,
                "Setting passcode for chip type: $type, environment: $environment"
            )

            // The same passcode string is given for both passcode parameters of the input.
            val input = NfcPassCodeInput(environment, passCode, passCode)

            // This callback completes the deferred when the device replies to the set-passcode
            // command.
            val transaction = PasscodeResultCallback(
                repository = repository,
                source = source,
                deferred = deferred
            )

            NfcCommandHandler.logger.trace("Setting pass code")
            // The handler takes its values from the input's oldPassCode, retryLimit and
            // activeEnvironment properties, not from the raw local values.
            val handler = SetPassCodeHandler(
                input.oldPassCode,
                input.retryLimit,
                transaction,
                input.activeEnvironment,
                type
            )
            val transferManager = nfcService.transferManager
            val transferData = transferManager.createTransferData(handler)
            // Queuing is asynchronous, so accept returns before the deferred is completed.
            transferManager.enqueueTransfer(
                ApduTransfer(transferData, NfcTransfer.TransferType.APDU)
            )
        } else {
            // Null marks an owner-data failure, which differs from a parsed response that reports
            // failure.
            deferred.complete(null)
        }
    }
}
