package com.garmin.android.apps.golf.deviceInteraction

import com.garmin.android.apps.golf.deviceInteraction.DevicePasscodeStatusManager.DeviceIncorrectPasscode
import com.garmin.android.apps.golf.deviceInteraction.DevicePasscodeStatusManager.NfcSupportState
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.device.passcode.data.PasscodeStatusNotification
import com.garmin.android.device.passcode.data.model.DevicePasscodeResponse
import java.util.concurrent.CopyOnWriteArraySet

private const val TAG = "DevicePasscodeStatusManager"

private val nfcSupportStates = CopyOnWriteArraySet<Pair<Long, NfcSupportState>>()

/** The NFC support state of each connected device, by unit id; DeviceConnectionManager fills it on connect. */
val DevicePasscodeStatusManager.deviceNfcSupportStates: MutableSet<Pair<Long, NfcSupportState>>
    get() = nfcSupportStates

/** Forgets the NFC support state of a device that disconnected. */
fun DevicePasscodeStatusManager.onDeviceDisconnected(unitId: Long) {
    nfcSupportStates.removeAll { it.first == unitId }
}

/**
 * Applies a passcode status the device sent: a wrong attempt records the device among the incorrect
 * passcodes, a lock moves it to the locked devices, an unlock clears it from both.
 */
fun DevicePasscodeStatusManager.handleStatusNotification(
    notification: PasscodeStatusNotification,
    deviceUnitId: Long,
    deviceName: String,
    requiresActivation: Boolean?,
    connectionId: String
) {
    debug(TAG, "handleStatusNotification: $notification for device unit id $deviceUnitId")
    val nfcSupportState = nfcSupportStates.firstOrNull { it.first == deviceUnitId }?.second
        ?: NfcSupportState.NOT_SUPPORTED
    // The notification does not say whether the wallet is enabled, so the unit's existing entry's value is kept.
    val isWalletEnabled = (_incorrectPasscodes.value + _recentIncorrectPasscodes.value + _lockedDevices.value)
        .firstOrNull { it.deviceUnitId == deviceUnitId }?.isWalletEnabled ?: false
    val incorrect = _incorrectPasscodes.value.filter { it.deviceUnitId != deviceUnitId }.toSet()
    val locked = _lockedDevices.value.filter { it.deviceUnitId != deviceUnitId }.toSet()
    when (notification) {
        is PasscodeStatusNotification.InvalidAttempt -> {
            // retries is the attempts remaining; the model has no field for that, so it is kept
            // in numFailedAttempts.
            _incorrectPasscodes.value = incorrect + DeviceIncorrectPasscode(
                deviceUnitId, deviceName, notification.retries, isWalletEnabled, nfcSupportState, false, false,
                requiresActivation, connectionId = connectionId
            )
            _lockedDevices.value = locked
        }
        PasscodeStatusNotification.DeviceLocked -> {
            _incorrectPasscodes.value = incorrect
            _lockedDevices.value = locked + DeviceIncorrectPasscode(
                deviceUnitId, deviceName, 0, isWalletEnabled, nfcSupportState, true, false,
                requiresActivation, connectionId = connectionId
            )
        }
        PasscodeStatusNotification.DeviceUnlocked -> {
            _incorrectPasscodes.value = incorrect
            _lockedDevices.value = locked
        }
    }
}

/**
 * The entry for a device whose passcode check failed, built from the device's notification and the
 * passcode state it answered; null for an unlock, which leaves nothing to report.
 */
internal fun DevicePasscodeStatusManager.getDeviceIncorrectPasscode(
    deviceUnitId: Long,
    deviceName: String,
    connectionId: String,
    previousNumFailedAttempts: Int,
    notification: PasscodeStatusNotification,
    response: DevicePasscodeResponse
): DeviceIncorrectPasscode? {
    if (notification is PasscodeStatusNotification.DeviceUnlocked) return null
    val nfcSupportState = nfcSupportStates.firstOrNull { it.first == deviceUnitId }?.second
        ?: NfcSupportState.NOT_SUPPORTED
    return DeviceIncorrectPasscode(
        deviceUnitId,
        deviceName,
        previousNumFailedAttempts,
        response.responseCode != DevicePasscodeResponse.ResponseCode.PASSCODE_NOT_SET,
        nfcSupportState,
        notification is PasscodeStatusNotification.DeviceLocked ||
            response.responseCode == DevicePasscodeResponse.ResponseCode.WALLET_LOCKED,
        response.responseCode == DevicePasscodeResponse.ResponseCode.WALLET_BLOCKED,
        connectionId = connectionId
    )
}

/** Records a wrong passcode seen without an attempt count among the recent ones, replacing the unit's earlier entry. */
internal fun DevicePasscodeStatusManager.notifyIncorrectPasscode(deviceIncorrectPasscode: DeviceIncorrectPasscode) {
    _recentIncorrectPasscodes.value = _recentIncorrectPasscodes.value
        .filter { it.deviceUnitId != deviceIncorrectPasscode.deviceUnitId }
        .toSet() + deviceIncorrectPasscode
}
