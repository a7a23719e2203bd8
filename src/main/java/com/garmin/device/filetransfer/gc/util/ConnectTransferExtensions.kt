package com.garmin.device.filetransfer.gc.util

import com.garmin.device.filetransfer.core.ITransferHelper
import com.garmin.device.filetransfer.gc.ConnectTransferConfiguration
import com.garmin.util.coroutines.Clock

/**
 * Casts the ITransferHelper's configuration to ConnectTransferConfiguration
 *
 * @return the configuration as ConnectTransferConfiguration
 * @throws IllegalArgumentException if the configuration is not ConnectTransferConfiguration or subclass
 */
fun ITransferHelper.asConnectConfiguration(): ConnectTransferConfiguration {
    // The extension only accepts ConnectTransferConfiguration or a subclass, so any other
    // configuration fails fast instead of returning null.
    val config = configuration
    return config as? ConnectTransferConfiguration
        ?: throw IllegalArgumentException("Associated config must be ConnectTransferConfiguration or subclass")
}

/**
 * Refreshes the shouldUploadFiles state when forced, when it was never refreshed, or when the
 * service is not enabled and the last refresh is more than 60 seconds old.
 *
 * @param force if true, refresh even if within the cache window
 * @return true if shouldUploadFiles was refreshed (doPostSetup was called and succeeded), false otherwise
 */
suspend fun refreshShouldUploadFilesIfExpired(
    configuration: ConnectTransferConfiguration,
    force: Boolean = false,
    clock: Clock = Clock.DEFAULT
): Boolean {
    // Holds the clock millis of the last successful refresh. Zero or below means it has never
    // refreshed.
    val lastRequest = configuration.requestCounter.get()
    // Worked example: last refresh at 10_000 with the service disabled refreshes once the clock
    // passes 70_000. While the service is enabled, only force or a first call triggers a refresh.
    val shouldRefresh = force || lastRequest <= 0 || (!configuration.isServiceEnabled() && lastRequest + 60_000L < clock.millis())
    
    if (shouldRefresh) {
        return try {
            configuration.doPostSetup()
            configuration.requestCounter.set(clock.millis())
            true
        } catch (e: Throwable) {
            // Do not advance the refresh timestamp when post-setup fails
            false
        }
    }
    return false
}
