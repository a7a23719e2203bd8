package com.garmin.device.sharing.management.devices

import androidx.annotation.WorkerThread

import com.garmin.device.sharing.management.dtos.SharedDeviceInfo

/**
 * Interface reference for those who implement devices store operations
 */
@WorkerThread
interface ILocalDevicesDelegate {

    /**
     * Retrieves all devices visible to local host from internal storage
     *
     * @return collection of [SharedDeviceInfo]'s visible
     */
    suspend fun getLocalDevices(): Collection<SharedDeviceInfo>

    /**
     * Adds a new paired device to the local storage.
     *
     * @param updatedDevice The device to add as paired.
     * @param previousDevice the previously unpaired device, if available.
     */
    suspend fun addPairedDevice(updatedDevice: SharedDeviceInfo, previousDevice: SharedDeviceInfo?)

    /**
     * Called for a device of an unsupported type. Does nothing by default.
     *
     * @param device The unsupported device
     */
    fun unsupportedDeviceType(device: SharedDeviceInfo) {}

    /**
     * Updates an existing, paired, local device with that of [updatedDevice].
     *
     * @param updatedDevice device to update the saved device with
     * @param previousDevice previous device
     */
    suspend fun updateExistingPairedDevice(updatedDevice: SharedDeviceInfo, previousDevice: SharedDeviceInfo)

    /**
     * Update a local paired device that has been downgraded to a registered device.
     *
     * @param updatedDevice The updated device information.
     * @param previousDevice The previously paired device that was stored.
     * @param retryBondFunc A lambda that will attempt a retry of the bonding to the device. If null, no retry bonding
     * will be attempted.
     */
    suspend fun downgradePairedToRegisteredDevice(
        updatedDevice: SharedDeviceInfo,
        previousDevice: SharedDeviceInfo,
        retryBondFunc: (() -> Boolean)? = null
    )


    /**
     * Add or update a registered (not paired) device locally.
     *
     * @param updatedDevice the update to apply. If [previousDevice] is null, this will be the first time the device
     * is being added.
     * @param previousDevice the previously registered device, if available.
     * @param retryBondFunc Optional function to retry trying to bond the device.
     */
    suspend fun updateRegisteredDevice(
        updatedDevice: SharedDeviceInfo,
        previousDevice: SharedDeviceInfo?,
        retryBondFunc: (() -> Boolean)? = null
    )

    /**
     * Removes the device matching [device] from the local system. If the device was paired,
     * the implementor should attempt to forget its persistent connection.
     *
     * @param device The device to remove.
     */
    suspend fun deleteNonGcDevice(device: SharedDeviceInfo)

}
