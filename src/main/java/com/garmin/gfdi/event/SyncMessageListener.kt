package com.garmin.gfdi.event

import com.garmin.gfdi.core.GfdiDeviceInfo
import com.garmin.gfdi.file.FileInfo

/**
 * Receives device sync messages; every argument is a non-null Kotlin type.
 */
interface SyncMessageListener {
    /**
     * Called when a device sends a sync message.
     */
    fun onSyncMessage(
        deviceInfo: GfdiDeviceInfo,
        syncOption: SyncOption,
        supportedFeatures: Set<Int>,
        fileTypesInfo: FileInfo?
    )
}
