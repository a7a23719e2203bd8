/*
 * Converts between device representations: a stored database record becomes a DeviceInfo, and a
 * DeviceInfo becomes an RTSDeviceRecord. The second conversion is a suspend function because it
 * asks the server for the device's general info to get a fresh image URL, so it must be called
 * from a coroutine.
 */
@file:JvmName("DeviceExtentionsKt")

package com.garmin.android.apps.golf.v3.profile.devices.data

import com.garmin.android.apps.golf.biz.retrofit.DevicesRetrofitManager
import com.garmin.android.library.connectdatabase.dto.DeviceDatabaseRecord
import com.garmin.realtimesettings.app.initialization.options.RTSDeviceRecord

/**
 * A null display name falls back to the product display name.
 */
fun DeviceDatabaseRecord.toDeviceInfo() = DeviceInfo(
    unitId = unitID,
    name = displayName ?: productDisplayName,
    imageUrl = imageURL,
    productNumber = productNumber,
    partNumber = partNumber,
    productSKU = sku,
    macAddress = bleMacAddress,
    applicationKey = applicationKey,
    softwareVersion = softwareVersion,
    isSolarPanelUtilizationCapable = isBleEnabled
)

suspend fun DeviceInfo.toRTSDeviceRecord(): RTSDeviceRecord? {
    // With no MAC address, returns null before any server lookup is made.
    val macAddress = macAddress ?: return null

    // Prefer the image URL reported by the server, fall back to the stored one
    val imageUrl =
        DevicesRetrofitManager.getInstance().getDeviceGeneralInfo(unitId, productNumber, name)?.getImageUrl()
            ?: imageUrl
    return RTSDeviceRecord(
        unitId,
        macAddress,
        name,
        imageUrl
    )
}
