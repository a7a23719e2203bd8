/*
 * Completes the waiting CompletableDeferred with the result of an NFC passcode operation. For a
 * successful change, verify or owner-data deletion, it also notifies the repository's callback
 * with the repository's deviceUnitId, and a null callback is skipped. The integer kind chooses
 * both how the raw result is cast and which callback method fires. The deferred is completed even
 * when the operation failed, so the awaiting coroutine resumes with either a passcode response or
 * a Boolean.
 */
package com.garmin.android.device.passcode.data

import com.garmin.android.device.passcode.PasscodeLogger
import com.garmin.android.device.passcode.data.NfcDevicePasscodeRepository.Companion.toPasscodeResponse
import com.garmin.device.nfc.NfcPassCodeResponse
import com.garmin.function.Consumer
import kotlinx.coroutines.CompletableDeferred

/**
 * Completes [deferred] with the result of an NFC passcode operation;
 * [kind] selects which operation's result is handled.
 */
class PasscodeResultConsumer(
    private val repository: NfcDevicePasscodeRepository,
    private val deferred: CompletableDeferred<Any?>,
    private val kind: Int,
) : Consumer<Any?> {
    override fun accept(result: Any?) {
        // Kind 0 is change, 1 is state check, 2 is owner-data deletion, and every other value,
        // such as 3 or -1, is verify.
        when (kind) {
            0 -> {
                val response =
                    (result as NfcPassCodeResponse).toPasscodeResponse()
                PasscodeLogger.logDebug("DevicePasscodeRepository", "Change Passcode response: $response")
                if (response.success) repository.callback?.onPasscodeChanged(repository.deviceUnitId)
                deferred.complete(response)
            }

            1 -> {
                val response =
                    (result as NfcPassCodeResponse).toPasscodeResponse()
                PasscodeLogger.logDebug("DevicePasscodeRepository", "Check Passcode State response: $response")
                // A state check fires no callback, whatever the response says.
                deferred.complete(response)
            }

            2 -> {
                // The result must be a Boolean here. Any other type throws ClassCastException and
                // leaves the deferred incomplete.
                val success = result as Boolean
                PasscodeLogger.logDebug("DevicePasscodeRepository", "Delete Owner Data: success=$success")
                if (success) repository.callback?.onOwnerDataDeleted(repository.deviceUnitId)
                deferred.complete(success)
            }

            else -> {
                val response =
                    (result as NfcPassCodeResponse).toPasscodeResponse()
                PasscodeLogger.logDebug("DevicePasscodeRepository", "Verify Passcode response: $response")
                if (response.success) repository.callback?.onPasscodeVerified(repository.deviceUnitId)
                deferred.complete(response)
            }
        }
    }
}
