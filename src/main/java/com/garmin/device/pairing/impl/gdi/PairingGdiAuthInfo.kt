package com.garmin.device.pairing.impl.gdi

import com.garmin.android.deviceinterface.BluetoothDeviceCandidate
import com.garmin.device.pairing.initializer.gdi.IBluetoothAuthInfo

/**
 * The stored BLE authentication of a paired device: primary is the long term key, secondary the
 * encrypted diversifier, tertiary the random number (as PairingGdiAdapter.getAuthInfo maps them).
 */
class PairingGdiAuthInfo(val candidate: BluetoothDeviceCandidate) : IBluetoothAuthInfo {
    override fun getAuthPrimary(): ByteArray? = candidate.ltk

    override fun getAuthSecondary(): ByteArray? = candidate.ediv

    override fun getAuthTertiary(): ByteArray? = candidate.rand
}
