package com.garmin.android.apps.golf.deviceInteraction

import com.garmin.android.apps.golf.util.debug
import com.garmin.android.device.passcode.data.PasscodeStatusNotification
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Keeps the passcode state the connected devices report: which of them support the NFC passcode
 * service, and which had a wrong passcode entered or locked themselves.
 */
object DevicePasscodeStatusManager {

    private const val TAG = "DevicePasscodeStatusManager"

    /** Whether a device offers the NFC service that the passcode runs over. */
    enum class NfcSupportState {
        SUPPORTED,
        NOT_SUPPORTED,
        NOT_SUPPORTED_NFC_SERVICE_VERSION_TOO_LOW
    }

    /** A device on which a wrong passcode was entered, or that is locked. */
    data class DeviceIncorrectPasscode(
        val deviceUnitId: Long,
        val connectionId: String,
        val numFailedAttempts: Int,
        val isPasscodeSet: Boolean,
        val nfcSupportState: NfcSupportState,
        val isLocked: Boolean?,
        val requiresActivation: Boolean?
    )

    /** The NFC support state of each connected device, by unit id; filled on connect. */
    val deviceNfcSupportStates: MutableSet<Pair<Long, NfcSupportState>> = CopyOnWriteArraySet()

    internal val _incorrectPasscodes = MutableStateFlow<Set<DeviceIncorrectPasscode>>(emptySet())
    val incorrectPasscodes: StateFlow<Set<DeviceIncorrectPasscode>> = _incorrectPasscodes

    /** Forgets the NFC support state of a device that disconnected. */
    fun onDeviceDisconnected(unitId: Long) {
        deviceNfcSupportStates.removeAll { it.first == unitId }
    }

    /**
     * Applies a passcode status the device sent: a wrong attempt or a lock records the device
     * (replacing its earlier entry), an unlock clears it.
     */
    fun handleStatusNotification(
        notification: PasscodeStatusNotification,
        deviceUnitId: Long,
        connectionId: String,
        requiresActivation: Boolean?
    ) {
        debug(TAG, "handleStatusNotification: $notification for device unit id $deviceUnitId")
        val others = _incorrectPasscodes.value.filter { it.deviceUnitId != deviceUnitId }.toSet()
        val nfcSupportState = deviceNfcSupportStates.firstOrNull { it.first == deviceUnitId }?.second
            ?: NfcSupportState.NOT_SUPPORTED
        _incorrectPasscodes.value = when (notification) {
            is PasscodeStatusNotification.InvalidAttempt -> others + DeviceIncorrectPasscode(
                deviceUnitId, connectionId, notification.retries, true, nfcSupportState, false, requiresActivation
            )
            PasscodeStatusNotification.DeviceLocked -> others + DeviceIncorrectPasscode(
                deviceUnitId, connectionId, 0, true, nfcSupportState, true, requiresActivation
            )
            PasscodeStatusNotification.DeviceUnlocked -> others
        }
    }
}
