/*
 * Connects the shared-device management layer to the pairing module: deletions and updates go to
 * the database delegate held by PairingInitializer, and connection requests go to its adapter.
 * Each of these is dereferenced with !!, so PairingInitializer must be set up before any call, or
 * a NullPointerException is thrown. Shared records are turned into DeviceInfoDTO by an extension
 * that rejects incomplete records. A companion exposes a set of legacy product numbers that is
 * built lazily, and a second extension gathers the MAC addresses of entries whose connection type
 * is 1.
 */
package com.garmin.device.pairing.sharing

import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.gfdi.configuration.Configuration
import com.garmin.device.pairing.GarminDeviceType
import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.device.pairing.devices.IDeviceDTO
import com.garmin.device.pairing.initializer.PairingInitializer
import com.garmin.device.sharing.management.devices.AbstractLocalDevicesDelegate
import com.garmin.device.sharing.management.dtos.SharedDeviceInfo

abstract class LocalDevicesDelegate : AbstractLocalDevicesDelegate() {
    companion object {
        private val legacyProductNumbers: Set<String> by lazy {
            // Product numbers of legacy devices, which are
            // excluded from bond validation
            listOf(
                GarminDeviceType.INDEX_SMART_SCALE,
                GarminDeviceType.INDEX_SMART_SCALE_2,
                GarminDeviceType.MERCURY,
                GarminDeviceType.VECTOR_3,
                GarminDeviceType.VECTOR_AIR,
                GarminDeviceType.SPEED_SENSOR_ORCA,
                GarminDeviceType.SPEED_SENSOR_ORCA_CND,
                GarminDeviceType.RALLY,
                GarminDeviceType.SPLASH,
                GarminDeviceType.HRM_DUAL_ADVANCED,
                GarminDeviceType.HRM_FIT,
                GarminDeviceType.CINEMA,
                GarminDeviceType.HERMES,
                GarminDeviceType.OTHER_LEGACY_DEVICE,
                GarminDeviceType.VIVOFIT4,
                GarminDeviceType.VIVOFIT3,
                GarminDeviceType.VIVOFIT2,
                GarminDeviceType.VIVOFIT,
                GarminDeviceType.VIVOMOVE,
                GarminDeviceType.TRU_SWING,
                GarminDeviceType.VIVOSMART,
                GarminDeviceType.FORERUNNER_220,
                GarminDeviceType.FORERUNNER_620,
                GarminDeviceType.LEGACY_DEVICE
            ).fold(HashSet<String>()) { productNumbers, deviceType ->
                productNumbers.addAll(deviceType.productNumbers.split(","))
                // Each device type's productNumbers string is split on commas without trimming, so
                // "1,2" adds "1" and "2"; the HashSet merges duplicates. The set is built once, on
                // first access.
                productNumbers
            }
        }

        /**
         * This lets Java callers use it as a static method; every call returns the same lazily
         * built set.
         */
        @JvmStatic
        fun excludedBondValidationDevices(): Collection<String> = legacyProductNumbers
    }

    override suspend fun deleteDevice(device: SharedDeviceInfo) {
        // The pairing data delegate must be initialized
        PairingInitializer.dataCallback!!
        // The null argument is passed as the third parameter; its role is defined by
        // removeDeviceRemote.
        PairingInitializer.databaseDelegate!!.removeDeviceRemote(
            GarminGolfApplication.appContext,
            device.unitID,
            null
        )
    }

    override fun forgetPersistentConnection(device: SharedDeviceInfo) {
        val adapter = PairingInitializer.adapter!!
        // The third argument is always true here; both the unit ID and the MAC address identify
        // the device.
        adapter.updateDeviceState(device.unitID, device.macAddress, true)
    }

    override fun startPersistentConnection(device: SharedDeviceInfo) {
        // Unpaired devices, and paired devices with a connection type other than 1 or 2, cause no
        // adapter call.
        if (device.isPaired) {
            when (device.connectionType) {
                // For type 1, the stored long-term key, EDIV and rand values are handed to the
                // adapter; a null MAC address throws.
                1 -> PairingInitializer.adapter!!.storeAuthKeys(
                    device.macAddress!!,
                    device.gbleLongTermKey,
                    device.gbleEdiv,
                    device.gbleRand
                )
                // For type 2, no keys are stored; any pending pairing for the MAC address is
                // cancelled.
                2 -> PairingInitializer.adapter!!.cancelPairing(device.macAddress!!)
            }
        }
    }

    override suspend fun updateDevice(
        updatedDevice: SharedDeviceInfo,
        previouslyPaired: Boolean
    ) {
        (updatedDevice.toDeviceInfoDto())?.let {
            // The record is stored only if conversion succeeded; otherwise nothing happens. A
            // deviceDto that is not an IDeviceDTO is passed as null.
            PairingInitializer.databaseDelegate!!.addDevice(
                it,
                updatedDevice.applicationKey,
                updatedDevice.deviceDto as? IDeviceDTO,
                updatedDevice.gbleEdiv,
                updatedDevice.gbleRand,
                updatedDevice.gbleLongTermKey
            )
        }
    }
}

/**
 * This returns null unless the MAC address is non-empty, the connection type is set and the
 * product number parses as an Int. A software version of "abc" or null becomes 0.
 */
fun SharedDeviceInfo.toDeviceInfoDto(): DeviceInfoDTO? {
    val productNumberInt = productNumber.toIntOrNull()
    // The local copies let the null checks smart-cast the values used in the constructor.
    val macAddress = macAddress
    val connectionType = connectionType
    return if (!macAddress.isNullOrEmpty() && connectionType != null && productNumberInt != null) {
        DeviceInfoDTO(
            unitId = unitID,
            productNumber = productNumberInt,
            macAddress = macAddress,
            deviceName = displayName,
            softwareVersion = softwareVersion?.toIntOrNull() ?: 0,
            // Paired connection type: 1 - BLE; 2 - BT Classic
            connectionType = connectionType,
            configuration = Configuration(capabilities),
        )
    } else {
        null
    }
}

/**
 * Entries with a null MAC address are dropped, but empty strings are kept; input order is
 * preserved.
 */
suspend fun Iterable<SharedDeviceInfo>.getPairedBleMacAddresses(): List<String> = this
    .filter { it.connectionType == 1 }
    .mapNotNull { it.macAddress }
