package com.garmin.android.deviceinterface.connection

import com.garmin.android.deviceinterface.connection.ble.ConnectType

/**
 * Reports connection updates keyed by the client device ID string, not by a DeviceProfile.
 */
interface DeviceConnectivityCallback {

    // region Connection Update Callbacks
    /**
     * Called when a device is connected.
     *
     * @param clientDeviceId ID of client device that was connected
     * @param connectionStatus The status of the connection to the device.
     * @param connectType The type of connection to the device.
     */
    fun onDeviceConnected2(clientDeviceId: String, connectionStatus: Int, connectType: ConnectType)

    /**
     * Called when a device is disconnected.
     *
     * @param clientDeviceId ID of client device that was disconnected
     */
    fun onDeviceDisconnected2(clientDeviceId: String)
    // endregion

    // region Device Connection Status Change Callbacks
    /**
     * Called when failing to connect to a device.
     *
     * @param clientDeviceId ID of client device that is being connected
     * @param code Error code indicating the failure reason
     * @param detail Additional failure detail
     */
    fun onConnectionFailed(clientDeviceId: String, code: FailureCode, detail: String?)
    // endregion

}
