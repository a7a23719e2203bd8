package com.garmin.android.apps.golf.deviceInteraction

import android.os.Parcelable
import com.garmin.android.device.passcode.data.DevicePasscodeCallback
import com.garmin.android.device.passcode.data.DevicePasscodeSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.parcelize.Parcelize

/**
 * Holds the passcode state of the connected devices: the devices that reported an incorrect
 * passcode and the devices that are locked. The device and activity screens observe these flows.
 * The passcode screen's repository reports to it what the device accepted.
 */
object DevicePasscodeStatusManager : DevicePasscodeCallback {
    internal val _incorrectPasscodes = MutableStateFlow<Set<DeviceIncorrectPasscode>>(emptySet())
    val incorrectPasscodes: StateFlow<Set<DeviceIncorrectPasscode>> = _incorrectPasscodes.asStateFlow()

    // Devices whose incorrect passcode was seen lately; a unit sits here or in _incorrectPasscodes.
    internal val _recentIncorrectPasscodes = MutableStateFlow<Set<DeviceIncorrectPasscode>>(emptySet())

    internal val _lockedDevices = MutableStateFlow<Set<DeviceIncorrectPasscode>>(emptySet())
    val lockedDevices: StateFlow<Set<DeviceIncorrectPasscode>> = _lockedDevices.asStateFlow()

    /**
     * A passcode the device took (set, verified or changed) or its owner data deleted ends the
     * device's wrong-passcode and locked state.
     */
    override fun onPasscodeSet(unitId: Long, source: DevicePasscodeSource) = clearPasscodeState(unitId)

    override fun onPasscodeVerified(unitId: Long) = clearPasscodeState(unitId)

    override fun onOwnerDataDeleted(unitId: Long) = clearPasscodeState(unitId)

    override fun onPasscodeChanged(unitId: Long) = clearPasscodeState(unitId)

    private fun clearPasscodeState(unitId: Long) {
        _incorrectPasscodes.value = _incorrectPasscodes.value.filter { it.deviceUnitId != unitId }.toSet()
        _recentIncorrectPasscodes.value = _recentIncorrectPasscodes.value.filter { it.deviceUnitId != unitId }.toSet()
        _lockedDevices.value = _lockedDevices.value.filter { it.deviceUnitId != unitId }.toSet()
    }

    enum class NfcSupportState {
        SUPPORTED,
        NOT_SUPPORTED,
        NOT_SUPPORTED_NFC_SERVICE_VERSION_TOO_LOW
    }

    @Parcelize
    data class DeviceIncorrectPasscode(
        val deviceUnitId: Long,
        val deviceName: String,
        val numFailedAttempts: Int,
        val isWalletEnabled: Boolean,
        val nfcSupportState: NfcSupportState,
        val isLocked: Boolean?,
        val resetRequired: Boolean?,
        val requiresActivation: Boolean? = null,
        val isResetSupported: Boolean = nfcSupportState != NfcSupportState.NOT_SUPPORTED,
        val connectionId: String? = null
    ) : Parcelable
}
