/*
 * Declares what a connection manager offers: registering and removing ConnectionCallback
 * listeners, plus per-device operations addressed by a MAC address string, some of which report
 * success as a Boolean.
 */
package com.garmin.android.deviceinterface.connection

import com.garmin.android.deviceinterface.BluetoothDeviceCandidate
import com.garmin.android.deviceinterface.connection.ble.ProbeDeviceCallback

/**
 * The connection operations a connection manager offers.
 */
interface IConnectionManager {
    /**
     * A registered listener gets ConnectionCallback's connect, disconnect and connection-failure
     * events.
     */
    fun addConnectionCallback(callback: ConnectionCallback)

    fun removeConnectionCallback(callback: ConnectionCallback)

    fun pairDevice(candidate: BluetoothDeviceCandidate, forceSystemBonding: Boolean)

    fun disconnectDevice(remoteDeviceMacAddress: String)

    fun probeDevice(remoteDeviceMacAddress: String, probeCallback: ProbeDeviceCallback)

    fun refreshDeviceCache(remoteDeviceMacAddress: String): Boolean

    fun resetMtu(macAddress: String, mtuNegotiation: Boolean): Boolean

    fun resetConnection(macAddress: String)
}
