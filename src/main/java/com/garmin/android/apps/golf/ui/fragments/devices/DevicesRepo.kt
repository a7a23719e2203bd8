/*
 * Builds the device list shown on the devices screen from the local device database, adding live
 * sync status from GolfGDIProxy and data from a remote devices API. getUserDeviceDashboardList
 * loads every stored record, orders it, wraps each record in a DeviceItemDTO and then fills in
 * sync state through updateSyncState. reconcileGcAndLocalDevices runs
 * DeviceSharingUtil.reconcileDevices before it reads the database again. The methods share no
 * state apart from the injected API service.
 */
package com.garmin.android.apps.golf.ui.fragments.devices

import androidx.annotation.WorkerThread
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.deviceInteraction.DeviceItemSyncState
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.dto.device.DeviceItemDTO
import com.garmin.android.apps.golf.network.common.BaseRepository
import com.garmin.android.apps.golf.network.common.GarminServerHost
import com.garmin.android.apps.golf.network.common.Result
import com.garmin.android.apps.golf.network.common.RetrofitApiProvider
import com.garmin.android.apps.golf.network.common.safeApiResult
import com.garmin.android.apps.golf.remoteservice.GolfGDIProxy
import com.garmin.android.apps.golf.util.error
import com.garmin.android.library.connectdatabase.dao.DeviceDAO
import com.garmin.android.library.connectdatabase.dto.DeviceDatabaseRecord
import com.garmin.device.pairing.GarminDeviceType

class DevicesRepo(private val deviceApiService: DevicesAPI) : BaseRepository {
    companion object {
        const val TAG = "DevicesRepo"

        @JvmStatic
        fun newInstance(): DevicesRepo {
            // Gets the API service for the GC server host from the shared RetrofitApiProvider, so
            // callers don't have to set it up themselves.
            val api = RetrofitApiProvider.instance.provideApiService(GarminServerHost.GC, DevicesAPI::class.java)
            return DevicesRepo(api)
        }
    }

    /**
     * Sets syncState and syncPercentDone from GolfGDIProxy, but only for paired devices; unpaired
     * items keep whatever values DeviceItemDTO starts with. While a sync runs it reports transfer
     * progress, otherwise it reads the last sync result.
     */
    private fun updateSyncState(deviceItemDto: DeviceItemDTO) {
        if (deviceItemDto.deviceDatabaseRecord.isPaired) {
            val longUnitId = deviceItemDto.deviceDatabaseRecord.unitID

            if (GolfGDIProxy.isDeviceSyncInProgress(longUnitId)) {
                val transferProgress = GolfGDIProxy.getDeviceSyncTransferProgress(longUnitId)
                // If there is no transfer progress yet, the item's state stays as it was even
                // though a sync is running.
                if (transferProgress != null) {
                    // A finished transfer during a running sync is shown as sending a software
                    // update to the device, and an unfinished one as plain progress.
                    val state: DeviceItemSyncState = if (transferProgress.finished)
                        DeviceItemSyncState.IN_PROGRESS_SUB_STATUS_SENDING_SOFTWARE_UPDATE_TO_DEVICE
                    else
                        DeviceItemSyncState.IN_PROGRESS_NO_SUB_STATUS
                    deviceItemDto.syncState = state
                    deviceItemDto.syncPercentDone = transferProgress.percentComplete.toInt()
                }
            } else {
                // Check if sync completed.
                val gdiSyncResult = GolfGDIProxy.getDeviceSyncResult(longUnitId)
                // A missing result or a bitMask of -1 counts as no sync result and gives NONE; any
                // other bitMask is passed on as the finished timestamp.
                if (gdiSyncResult != null && gdiSyncResult.bitMask != -1L) {
                    deviceItemDto.setSyncStateFinishedTimestamp(gdiSyncResult.bitMask)
                    if (gdiSyncResult.complete) {
                        deviceItemDto.syncState = DeviceItemSyncState.FINISHED_SUCCESS
                        deviceItemDto.syncPercentDone = 100
                    } else {
                        deviceItemDto.syncState = DeviceItemSyncState.FINISHED_FAILURE
                        deviceItemDto.syncPercentDone = 0
                        val deviceError = gdiSyncResult.failure
                        // A failure with no error stores an empty string as its name.
                        deviceItemDto.setSyncFailureResponseName(deviceError?.name ?: "")
                    }
                } else {
                    deviceItemDto.syncState = DeviceItemSyncState.NONE
                }
            }
        }
    }

    /**
     * Returns the queried devices except the current primary activity tracker and
     * those whose handshake options have primary activity tracker option 3.
     */
    @WorkerThread
    fun findNextActivityTrackerDevice(): List<DeviceDatabaseRecord>? {
        // Starts from the paired records; if the query returns null, the method returns null.
        val listOfUnPairedDevices = DeviceDAO.getInstance().selectQuery.retrieveAllPaired()
        return listOfUnPairedDevices?.filter { device ->
            if (PreferencesCacheHelper.getPrimaryActivityTrackerId() != device.unitID) {
                val handShakeOptions = GarminDeviceType.deviceTypesByProductNumber[device.productNumber]?.handshakeOptions
                // A device whose product number has no known device type is kept; only a known
                // type with option 3 removes it.
                !(handShakeOptions != null && handShakeOptions.mPrimaryActivityTrackerOption == 3)
            } else {
                false
            }
        }
    }

    @WorkerThread
    suspend fun getActiveDevicesList(
        displayName: String
    ): Result<String> {
        val result = safeApiResult {
            deviceApiService.getActiveDevicesAsync(displayName).await()
        }
        return result
    }

    @WorkerThread
    fun getUserDeviceDashboardList(): List<DeviceItemDTO> {
        val deviceDtoList = mutableListOf<DeviceItemDTO>()

        // Get device info from db
        val queryResults = DeviceDAO.getInstance().selectQuery.findAll()

        if (!queryResults.isNullOrEmpty()) {
            // The sorts are stable, so the last one gives the main order: devices with a completed
            // handshake first, then by first-record flag, then paired devices first.
            if(queryResults.size > 1) {
                // These sorts change queryResults in place. sortBy on a Boolean puts false first,
                // so records without the flag come first. Example: two handshaken devices without
                // the flag, one paired and one not, end with the paired one first, because the
                // later stable sorts treat them as equal.
                queryResults.sortByDescending { it.isPaired }
            }

            if(queryResults.size > 1) {
                queryResults.sortBy { it.hasFirstRecordFlag() }
            }

            if(queryResults.size > 1) {
                queryResults.sortByDescending { GolfGDIProxy.isHandshakeCompleted(it) }
            }

            for (queryResult in queryResults) {
                val cDto = DeviceItemDTO(queryResult)
                deviceDtoList.add(cDto)
            }
        }

        // Now snap off their respective sync states in or out of progress.
        deviceDtoList.forEach {
            updateSyncState(it)
        }

        ScorecardShotsMapCallbacks.logWithNumber(deviceDtoList.size, "getUserDeviceDashboardList called ", TAG)

        return deviceDtoList
    }

    // Reconcile our local devices with those in Garmin Connect
    suspend fun reconcileGcAndLocalDevices(): List<DeviceDatabaseRecord> {
        try {
            DeviceSharingUtil.reconcileDevices()
        } catch (e: Throwable) {
            // If reconciliation throws, the database is not read and the method returns an empty
            // list.
            error(TAG, "reconcileGcAndLocalDevices: Fails!")
            return emptyList()
        }

        var deviceList: List<DeviceDatabaseRecord>? = emptyList()
        try {
            deviceList = DeviceDAO.getInstance().selectQuery.findAll()
        } catch (e: Throwable) {
            error(TAG, "reconcileGcAndLocalDevices: Fails!")
        }

        // A failed or null database read also gives an empty list.
        return deviceList ?: emptyList()
    }
}
