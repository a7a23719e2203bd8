/*
 * Builds shareable device records from the phone's stored devices and writes updated records back
 * into the same tables. getLocalDevices reads every stored device, looks up its rows in
 * device_capabilities through the Room-generated DAO implementation, and emits one record per
 * capabilities row whose MAC matches the device's BLE or Classic address, or a single bare record
 * when no row matches. updateDevice clears the auth columns when a device goes from paired to
 * unpaired, saves the device row with its capability flags, then either inserts a capabilities row
 * or deletes all of the unit's rows, and finally reloads capabilities through
 * DeviceCapabilityUtil. Both methods need ConnectDatabase to be initialised first and throw
 * otherwise.
 */
package com.garmin.device.pairing.sharing

import android.content.ContentValues
import androidx.room.RoomSQLiteQuery
import com.garmin.android.apps.golf.deviceInteraction.DefaultPairingDataDelegate
import com.garmin.android.gfdi.AuthRegistry
import com.garmin.android.library.connectdatabase.ConnectDatabase
import com.garmin.android.library.connectdatabase.dao.DeviceCapabilitiesDAO_Impl
import com.garmin.android.library.connectdatabase.dao.DeviceDAO
import com.garmin.android.library.connectdatabase.dao.DeviceSaveQuery
import com.garmin.android.library.connectdatabase.dto.DeviceCapabilities
import com.garmin.android.library.connectdatabase.dto.DeviceDatabaseRecord
import com.garmin.device.pairing.devices.DeviceDTO
import com.garmin.device.pairing.devices.PrimaryApp
import com.garmin.device.pairing.impl.util.DeviceCapabilityUtil
import com.garmin.device.pairing.initializer.PairingInitializer
import com.garmin.device.sharing.management.dtos.SharedDeviceInfo
import org.slf4j.LoggerFactory

/**
 * Local-devices delegate backed by the device and device_capabilities tables; subclasses may
 * override onPrimaryActivityTracker.
 */
open class SharedDeviceDAODelegate : LocalDevicesDelegate() {
    private val mLogger = LoggerFactory.getLogger("DM#SharedDeviceDAODelegate")

    /**
     * Result can hold several records per unit. For example, a unit with one row matching its BLE
     * address and one matching its Classic address yields two records, while a unit whose rows
     * match neither address yields one record without MAC or capabilities.
     */
    override suspend fun getLocalDevices(): Collection<SharedDeviceInfo> {
        mLogger.debug("getLocalDevices")
        // Fails with a RuntimeException when the database singleton has not been initialised.
        val connectDatabase = ConnectDatabase.instance
            ?: throw RuntimeException("com.garmin.android.library.connectdatabase.ConnectDatabase.getInstance() not possible without first calling 'init(Context context)'.")
        val deviceCapabilitiesDAO = connectDatabase.deviceCapabilitiesDAO
        val sharedDevices = mutableListOf<SharedDeviceInfo>()

        // Units that produced at least one capability-backed record, so the fallback after the
        // loop does not add a second, bare record for them.
        val processedUnitIds = HashSet<Long>()
        // A null result from findAll skips the loop and returns an empty list.
        val devices = DeviceDAO.getInstance().selectQuery.findAll()
        devices?.forEach { device ->
            val partNumber = when {
                !device.partNumber.isNullOrEmpty() -> device.partNumber
                !device.productNumber.isNullOrEmpty() -> {
                    mLogger.trace("Full part number missing for ${device.unitID}, fall back to product number ${device.productNumber}")
                    device.productNumber
                }
                else -> {
                    mLogger.warn("Ignoring device ${device.unitID} since part number is empty")
                    return@forEach
                }
            }

            // The summary logs only whether an EDIV is present, not the key material itself.
            mLogger.apply {
                val deviceSummary =
                    "Device: ${device.productDisplayName} ${device.unitID} ble:${device.bleMacAddress} btc:${device.btcMacAddress} ${device.connectionType} auth:${device.gbleEdiv?.isNotEmpty() == true}"
                trace(deviceSummary)
            }

            // Stored capabilities of this unit, read straight from the device_capabilities table
            val impl = deviceCapabilitiesDAO as DeviceCapabilitiesDAO_Impl
            // The second argument is the number of bind parameters; the pooled query is released
            // in the finally block below.
            val query = RoomSQLiteQuery.acquire("select * from device_capabilities where unit_id = ?", 1)
            query.bindLong(1, device.unitID)
            val db = impl.database
            // Room check that fails the call when a suspending transaction is in progress, since
            // this read blocks the calling thread.
            db.assertNotSuspendingTransaction()
            // No cursor copy and no cancellation signal are requested.
            val cursor = androidx.room.util.query(db, query, false, null)
            // The cursor is closed and the query released even when converting a row throws.
            val capabilitiesList = try {
                val list = ArrayList<DeviceCapabilities>(cursor.count)
                while (cursor.moveToNext()) {
                    list.add(DeviceCapabilitiesDAO_Impl.__entityCursorConverter(cursor))
                }
                list
            } finally {
                cursor.close()
                query.release()
            }
            for (capabilities in capabilitiesList) {
                val macAddress: String?
                // 1 = BLE, 2 = Bluetooth Classic
                val connectionType: Int

                // MACs are compared case-insensitively and BLE is tested first, so a row matching
                // both addresses is treated as BLE; rows matching neither are skipped.
                if (device.bleMacAddress != null && capabilities.macAddress.equals(device.bleMacAddress, true)) {
                    macAddress = device.bleMacAddress
                    connectionType = 1
                } else if (device.btcMacAddress != null && capabilities.macAddress.equals(device.btcMacAddress, true)) {
                    macAddress = device.btcMacAddress
                    connectionType = 2
                } else {
                    continue
                }
                processedUnitIds.add(device.unitID)

                // Each matching row starts from a fresh builder, so records for the same unit
                // share only the device fields.
                val sharedDeviceInfoBuilder = newSharedDeviceInfoBuilder(device, partNumber)
                sharedDeviceInfoBuilder.connectionType = connectionType
                sharedDeviceInfoBuilder.macAddress = macAddress
                if (connectionType == 1) {
                    // Auth values from the device record are set first; the registry lookup for
                    // the same MAC comes after, so its values are applied last when it has an
                    // entry.
                    sharedDeviceInfoBuilder.configureGarminAuth(
                        device.gbleEdiv,
                        device.gbleRand,
                        device.gbleLongTermKey
                    )

                    val ble = AuthRegistry.getInstance().getAuthInfo(sharedDeviceInfoBuilder.macAddress)

                    if (ble != null) {
                        sharedDeviceInfoBuilder.configureGarminAuth(ble.ediv, ble.rand, ble.ltk)
                    }
                }

                sharedDeviceInfoBuilder.configureCapabilities(capabilities.capabilities)
                sharedDevices.add(sharedDeviceInfoBuilder.build())
            }
            // Fallback record keeps the device record's own connection type and carries no MAC or
            // capabilities.
            if (device.unitID !in processedUnitIds) {
                sharedDevices.add(newSharedDeviceInfoBuilder(device, partNumber).build())
            }
        }
        return sharedDevices
    }

    /**
     * Copies the device columns into a new builder, turning null strings into empty ones;
     * softwareVersion is passed on unchanged.
     */
    private fun newSharedDeviceInfoBuilder(device: DeviceDatabaseRecord, partNumber: String): SharedDeviceInfo.Builder {
        return SharedDeviceInfo.Builder().apply {
            unitID = device.unitID
            displayName = device.displayName ?: ""
            this.partNumber = partNumber
            productDisplayName = device.productDisplayName ?: ""
            productNumber = device.productNumber ?: ""
            softwareVersion = device.softwareVersion
            imageURL = device.imageURL ?: ""
            applicationKey = device.applicationKey ?: ""
            // getLocalDevices overwrites this for records built from a matching capabilities row.
            connectionType = device.connectionType
        }
    }

    /**
     * Order matters: auth clearing, device save, capability row insert or delete, then the
     * capability reload.
     */
    override suspend fun updateDevice(updatedDevice: SharedDeviceInfo, previouslyPaired: Boolean) {
        val pairingDataDelegate = PairingInitializer.dataCallback
        // Throws ClassCastException when the registered callback is not a
        // DefaultPairingDataDelegate.
        val productTypeName =
            (pairingDataDelegate as DefaultPairingDataDelegate).getProductTypeName(updatedDevice.productNumber)
        // Null when no DTO is attached or it is of another type; the steps below then fall back to
        // defaults or nulls.
        val deviceDTO = updatedDevice.deviceDto as? DeviceDTO?
        mLogger.debug("Update device: ${updatedDevice.productDisplayName} ${updatedDevice.unitID} isPaired:${updatedDevice.isPaired}")
        // Runs only on the paired-to-unpaired transition; a device that was never paired keeps its
        // stored columns.
        if (previouslyPaired && !updatedDevice.isPaired) {
            //device unpaired, clear auth data
            val saveQuery = DeviceDAO.getInstance().saveQuery
            val unitID = updatedDevice.unitID
            val logger = DeviceSaveQuery.logger
            // A failed update is logged and reported as -1 rows.
            val nbrRows = try {
                // Sized for the six columns written: five set to null and is_connected set to 0.
                val values = ContentValues(6)
                values.putNull("mac_address")
                values.putNull("garmin_device_xml")
                values.putNull("gble_ediv")
                values.putNull("gble_ltk")
                values.putNull("gble_rand")
                values.put("is_connected", 0)
                DeviceSaveQuery.updateDevice(values, unitID)
            } catch (e: Exception) {
                logger.error("clearPairing", e)
                -1
            }
            logger.debug("clearPairing: unitID [$unitID], nbrRows [$nbrRows]")
            DeviceSaveQuery.notifyIfRowsChanged(nbrRows)
        }
        // Stays empty without a DTO, so the device is saved with no capability flags.
        val gcCapabilities = HashMap<DeviceDAO.GCCapability, Boolean>()
        deviceDTO?.let {
            // Throwable is caught after entries may already be in the map, so a failure part way
            // keeps the flags set before it.
            try {
                gcCapabilities[DeviceDAO.GCCapability.SEGMENT_CAPABLE] = it.segmentCapable
                gcCapabilities[DeviceDAO.GCCapability.GCJ02_COURSE_CAPABLE] = it.gcj02CourseCapable
                gcCapabilities[DeviceDAO.GCCapability.ACTIVITY_COURSE_CAPABLE] = it.courseCapable
                gcCapabilities[DeviceDAO.GCCapability.SOLAR_PANEL_UTILIZATION_CAPABLE] = it.solarPanelUtilizationCapable
                gcCapabilities[DeviceDAO.GCCapability.NFC_CAPABLE] = it.nfcCapable
                gcCapabilities[DeviceDAO.GCCapability.LOW_HR_ALERT_CAPABLE] = it.lowHrAlertCapable
                gcCapabilities[DeviceDAO.GCCapability.HIGH_HR_ALERT_CAPABLE] = it.abnormalHeartRateAlertCapable
                gcCapabilities[DeviceDAO.GCCapability.SPECTATOR_MESSAGING_CAPABLE] = it.spectatorMessagingCapable
                gcCapabilities[DeviceDAO.GCCapability.TRAINING_STATUS_CAPABLE] = it.trainingStatusCapable
                gcCapabilities[DeviceDAO.GCCapability.TRAINING_STATUS_PAUSE_CAPABLE] = it.trainingStatusPauseCapable
                gcCapabilities[DeviceDAO.GCCapability.MEASUREMENT_UNIT_SETTING_CAPABLE] = it.measurementUnitSettingCapable
                gcCapabilities[DeviceDAO.GCCapability.POWER_CURVE_CAPABLE] = it.powerCurveCapable
                gcCapabilities[DeviceDAO.GCCapability.SECONDARY_WORKOUT_STEP_TARGET_CAPABLE] =
                    it.secondaryWorkoutStepTargetCapable
                gcCapabilities[DeviceDAO.GCCapability.ASSISTANCE_PLUS_CAPABLE] = it.assistancePlusCapable
                gcCapabilities[DeviceDAO.GCCapability.EMERGENCY_CALLING_CAPABLE] = it.emergencyCallingCapable
                gcCapabilities[DeviceDAO.GCCapability.SOLAR_CHARGE_CAPABLE] = it.solarChargeCapable
                gcCapabilities[DeviceDAO.GCCapability.DIVE_APP_SYNC_CAPABLE] = it.diveAppSyncCapable
                gcCapabilities[DeviceDAO.GCCapability.DAY_OF_WEEK_SLEEP_WINDOW_CAPABLE] =
                    it.dayOfWeekSleepWindowCapable
                gcCapabilities[DeviceDAO.GCCapability.APPLY_BACKUP_CAPABLE] = it.wearableBackupRestoreCapable
                gcCapabilities[DeviceDAO.GCCapability.HILLSCORE_ENDURANCESCORE_CAPABLE] =
                    it.hillScoreAndEnduranceScoreCapable
                gcCapabilities[DeviceDAO.GCCapability.BODY_BATTERY_TRUE_UP_CAPABLE] = it.bodyBatteryTrueUpCapable
                gcCapabilities[DeviceDAO.GCCapability.START_ACTIVITY_CAPABLE] = it.startActivityCapable
            } catch (th: Throwable) {
                mLogger.debug("Exception while populating gcCapabilities. ${th.message}")
            }
        }
        // The DTO's primary-user flag counts only when it reports secondary-user support;
        // otherwise, and with no DTO, the user is primary.
        val isPrimaryUser = if (deviceDTO?.supportsSecondaryUsers == true) deviceDTO.isPrimaryUser else true
        val primaryApp = deviceDTO?.primaryApp ?: PrimaryApp.UNSPECIFIED
        // Only the positions of the incompatible applications are stored. No DTO or a null list stores
        // an empty list.
        val incompatibleApps = if (deviceDTO?.incompatibleApplications != null) {
            // Each entry is cast to PrimaryApp, so any other element type throws
            // ClassCastException.
            deviceDTO.incompatibleApplications!!.map { (it as PrimaryApp).ordinal }
        } else {
            listOf()
        }
        // DTO-derived arguments become null when deviceDTO is null; identity, MAC, connection type
        // and auth come from updatedDevice.
        DeviceDAO.getInstance().saveQuery.saveGcDevice(
            updatedDevice.partNumber,
            updatedDevice.productNumber,
            updatedDevice.unitID,
            updatedDevice.applicationKey,
            // Registered info without a SKU keeps the one stored on the phone (the pairing's), or none.
            deviceDTO?.productSku ?: DeviceDAO.getInstance().selectQuery.byUnitIdAndApplicationKey(updatedDevice.unitID, null)?.sku,
            isPrimaryUser,
            deviceDTO?.imageUrl,
            deviceDTO?.deviceEmbedVideoLink,
            deviceDTO?.deviceVideoPageLink,
            updatedDevice.productDisplayName,
            // An empty name stands for none (the builders read a missing one as ""): stored as none, so readers fall
            // back to the product name.
            updatedDevice.displayName.ifEmpty { null },
            productTypeName ?: "",
            deviceDTO?.bluetoothClassic,
            deviceDTO?.ble,
            deviceDTO?.minGCMVersion?.toString(),
            updatedDevice.macAddress,
            updatedDevice.connectionType ?: 0,
            updatedDevice.gbleEdiv,
            updatedDevice.gbleRand,
            updatedDevice.gbleLongTermKey,
            gcCapabilities,
            deviceDTO?.gcmSettingsFile,
            // The devices table keeps apps as integers: the entry's position, UNSPECIFIED being the column's default 0.
            primaryApp.ordinal,
            incompatibleApps
        )
        // Hook runs only when the DTO explicitly flags the device as the primary activity tracker.
        if (deviceDTO?.primaryActivityTrackerIndicator == true) {
            onPrimaryActivityTracker(updatedDevice.unitID)
        }
        // A paired device with capabilities gets a new capabilities row; every other case removes
        // the unit's rows. For example, an unpaired device, or a paired one with null
        // capabilities, ends with no capabilities rows.
        if (updatedDevice.isPaired && updatedDevice.capabilities != null) {
            val deviceCapabilities = DeviceCapabilities()
            deviceCapabilities.unitId = updatedDevice.unitID
            // Throws NullPointerException when a paired device with capabilities has no MAC
            // address.
            deviceCapabilities.macAddress = updatedDevice.macAddress!!
            deviceCapabilities.capabilities = updatedDevice.capabilities!!
            val connectDatabase = ConnectDatabase.instance
                ?: throw RuntimeException("com.garmin.android.library.connectdatabase.ConnectDatabase.getInstance() not possible without first calling 'init(Context context)'.")
            val impl = connectDatabase.deviceCapabilitiesDAO as DeviceCapabilitiesDAO_Impl
            val db = impl.database
            db.assertNotSuspendingTransaction()
            db.beginTransaction()
            try {
                // The insert runs in its own transaction; the returned row id is not used.
                impl.insertionAdapter.insertAndReturnId(deviceCapabilities)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } else {
            val connectDatabase = ConnectDatabase.instance
                ?: throw RuntimeException("com.garmin.android.library.connectdatabase.ConnectDatabase.getInstance() not possible without first calling 'init(Context context)'.")
            val impl = connectDatabase.deviceCapabilitiesDAO as DeviceCapabilitiesDAO_Impl
            val db = impl.database
            db.assertNotSuspendingTransaction()
            // Removes every stored capabilities row of this unit
            val deleteStatement = impl.deleteByUnitIdStatement
            // The statement is pooled; index 1 takes the unit id, and it is handed back in the
            // finally block below.
            val statement = deleteStatement.acquire()
            statement.bindLong(1, updatedDevice.unitID)
            db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
                deleteStatement.release(statement)
            }
        }
        // Reload runs after either branch, so cached capabilities follow the table just written.
        DeviceCapabilityUtil.loadDeviceCapabilities()
    }

    // Does nothing by default; subclasses react to a primary activity tracker here.
    open fun onPrimaryActivityTracker(unitID: Long) {}
}
