package com.garmin.device.sharing.management.devices

import androidx.annotation.WorkerThread

import com.garmin.device.sharing.management.dtos.ConnectionInfoDto
import com.garmin.device.sharing.management.dtos.SharedDeviceInfo

/**
 * ContentProviderDeviceRetriever uses connection type 1 for BLE and 2 for everything else, and
 * returns no devices when connectionTypes is empty.
 */
interface IRemoteDevicesDelegate {
    /**
     * Retrieves listing of known devices from a remote source, restricted to the desired [connectionTypes].
     * Defaults to BLE (1) only.
     *
     * @return collection of [SharedDeviceInfo]'s
     */
    @WorkerThread
    suspend fun getKnownDevices(
        deviceTypes: Collection<String>,
        connectionTypes: Collection<Int> = setOf(1),
    ): Collection<SharedDeviceInfo>

    /**
     * Uploads new connection information for the device
     * represented by the supplied [deviceId].
     *
     * @param deviceId The device to assign the upload request to.
     * @param connInfo The connection information object for the device.
     */
    @WorkerThread
    suspend fun uploadNewDeviceInfo(deviceId: Long, connInfo: ConnectionInfoDto)
}
