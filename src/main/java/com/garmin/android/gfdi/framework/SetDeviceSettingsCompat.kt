/*
 * Starts a device time sync in the background and reports the result to an optional listener. The
 * logger is tagged with the device's connection id.
 */
package com.garmin.android.gfdi.framework

import com.garmin.android.deviceinterface.capabilities.DeviceSetupCapability
import com.garmin.android.deviceinterface.utils.Tag
import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.GfdiException
import com.garmin.gfdi.event.CurrentTimeManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

class SetDeviceSettingsCompat(
    deviceInfo: DeviceInfo,
    private val currentTimeManager: CurrentTimeManager?
) {
    private val logger = LoggerFactory.getLogger(
        Tag.buildTag(-1L, this, "GDI#", "SetDeviceSettingsCompat", deviceInfo.connectionId)
    )

    fun setCurrentTime(listener: DeviceSetupCapability.SetTimeResultListener?) {
        logger.debug("setCurrentTime")
        // The call returns at once, and the listener is called later from the background
        // coroutine.
        GlobalScope.launch {
            try {
                // Without a time manager nothing is synced and the listener is not called
                currentTimeManager?.synchronizeTime() ?: return@launch
                listener?.onSuccess()
            } catch (e: GfdiException) {
                // Only GfdiException reaches onFailure. Any other exception leaves the listener
                // uncalled.
                logger.warn("Sync time failed", e)
                listener?.onFailure()
            }
        }
    }
}
