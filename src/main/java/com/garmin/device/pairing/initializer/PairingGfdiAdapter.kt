package com.garmin.device.pairing.initializer

import com.garmin.device.pairing.SetupFailureType
import com.garmin.device.pairing.impl.gdi.PairingGdiAuthInfo
import com.garmin.gfdi.DeviceInfo

/**
 * The interface that should be implemented by the app to get access to the bluetooth layer.
 * It should contain all bluetooth related calls
 */
interface PairingGfdiAdapter : PairingConnectivityCallback {

    /**
     * Called indicating that we want to cancel current pairing attempt.
     *
     * @param macAddress      the MAC address of the device that we are
     *                        currently waiting to connect to.
     */
    fun cancelPairing(macAddress: String)

    /**
     * Called indicating that the SDK has started the pairing process so the app can pause scanning
     * and ensure that it will be connected at a later time.
     *
     * @param macAddress      the MAC address of the device that we are waiting to connect to.
     */
    fun onPairingStarted(macAddress: String)

    /**
     * Called when the initial features exchange has been completed.
     *
     * @param macAddress      the MAC address of the device being paired.
     */
    fun notifySetupComplete(macAddress: String)

    /**
     * Indicates to the app that we want to abort the current pairing attempt and reset
     * the Bluetooth connections.
     *
     * @param macAddress         the MAC address of the device that is
     *                           currently connected.
     */
    fun notifyPairingFailed(macAddress: String)

    /**
     * Store LE link keys that were generated (or received) over the course of this pairing
     * session.
     *
     * @param macAddress      the MAC address of the device we are connected to.
     * @param ediv            the encrypted diversifier used to identify keys
     *                        when device reconnects.
     * @param rand            the random number used to increase entropy of
     *                        encryption key.
     * @param ltk             the public long term key used to generate start
     *                        encryption.
     */
    fun storeAuthKeys(
        macAddress: String,
        ediv: ByteArray?,
        rand: ByteArray?,
        ltk: ByteArray?,
    )

    /**
     * Has no default body, so every adapter must implement it. reportSetupFailure, by contrast,
     * defaults to doing nothing.
     */
    fun disconnectDevice(macAddress: String)

    /**
     * Called if setup / pairing has failed.
     *
     * @param macAddress       the MAC address of the device being setup.
     * @param reason           the reason setup failed.
     */
    @Suppress("UnusedPrivateMember")
    fun reportSetupFailure(
        macAddress: String,
        reason: SetupFailureType,
        trackerData: String?,
    ) {}

    /**
     * PairingInitializer.initialize uses this to register the adapter as its own callback. Under a
     * lock it also registers a ConnectivityAnalytics listener, at most once per process.
     */
    fun addConnectivityCallback(callback: PairingConnectivityCallback)

    /**
     * Retrieve the authorization information for the provided MAC address.
     *
     * @param macAddress      the MAC address of the device. Can be null if
     *                        the address was not yet retrieved.
     *
     * @return the [PairingGdiAuthInfo] object or null if no pairing
     * info exists for the provided address.
     */
    fun getAuthInfo2(macAddress: String?): PairingGdiAuthInfo?

    /**
     * Called to update the CB database with information about the currently
     * connected device.
     *
     * @param unitId    the device's unit ID.
     * @param macAddress      the device's MAC address.
     * @param isPaired  boolean indicating if the device is currently paired.
     */
    fun updateDeviceState(
        unitId: Long,
        macAddress: String?,
        isPaired: Boolean,
    )

    /**
     * Called when a user authentication has finished and we received device information for the
     * connected device.
     *
     * @param deviceInfo       the information of the device.
     */
    fun onDeviceInfoReceived(deviceInfo: DeviceInfo)

    /**
     * Counterpart of addConnectivityCallback, used to drop a listener that was registered there.
     */
    fun removeConnectivityCallback(callback: PairingConnectivityCallback)
}
