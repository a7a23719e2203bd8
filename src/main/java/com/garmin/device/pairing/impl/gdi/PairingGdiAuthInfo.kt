package com.garmin.device.pairing.impl.gdi

import com.garmin.android.deviceinterface.BluetoothDeviceCandidate
import com.garmin.device.pairing.initializer.gdi.IBluetoothAuthInfo

/**
 * The stored BLE authentication of a paired device: primary is the long term key, secondary the
 * encrypted diversifier, tertiary the random number (as PairingGdiAdapter.getAuthInfo maps them).
 */
class PairingGdiAuthInfo(val candidate: BluetoothDeviceCandidate) : IBluetoothAuthInfo {
    override val authPrimary: ByteArray? get() = candidate.ltk

    override val authSecondary: ByteArray? get() = candidate.ediv

    override val authTertiary: ByteArray? get() = candidate.rand
}
