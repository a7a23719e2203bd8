/*
 * Sends up to five on/off settings to a connected device over one or both of two paths: a GFDI
 * request with message 5026 carrying a byte payload, and a connectivity-status call on the FIT
 * handler. start must run before sendSettings, because it sets logger, messenger and deviceInfo.
 * setFitHandler must also run first whenever the FIT path is taken. sendSettings runs each chosen
 * send concurrently in a supervisor scope and puts an already-completed deferred in place of any
 * skipped send, then awaits both.
 */
package com.garmin.gfdi.settings

import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.Gfdi
import com.garmin.gfdi.GfdiException
import com.garmin.gfdi.Messenger
import com.garmin.gfdi.core.GfdiDeviceInfo
import com.garmin.gfdi.fit.FITHandler
import com.garmin.gfdi.legacy.LegacyFitClient
import com.garmin.util.io.writeUInt8
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.supervisorScope
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class SetDeviceSettingsManager : LegacyFitClient {
    private lateinit var logger: Logger
    private lateinit var messenger: Messenger
    private lateinit var fitHandler: FITHandler
    private lateinit var deviceInfo: GfdiDeviceInfo
    /**
     * Always an empty set; this client reports no configuration flags of its own.
     */
    override val configuration: Set<Int>
        get() = emptySet()

    /**
     * The stored handler is used only when sendSettings takes the FIT path.
     */
    override fun setFitHandler(fitHandler: FITHandler) {
        this.fitHandler = fitHandler
    }

    override fun start(
        deviceInfo: DeviceInfo,
        messenger: Messenger
    ) {
        // The tag carries the connection id, so log lines from different connections can be told
        // apart.
        logger = LoggerFactory.getLogger(
            Gfdi.formatTag(this, "SetDeviceSettingsManager", (deviceInfo as GfdiDeviceInfo).connectionId)
        )
        this.messenger = messenger
        if (deviceInfo !is GfdiDeviceInfo) {
            error("Expected GfdiDeviceInfo")
        }
        this.deviceInfo = deviceInfo
    }

    /**
     * Does nothing; the fields keep their values after close.
     */
    override fun close(connectionId: String) {
    }

    @Throws(GfdiException::class)
    suspend fun sendSettings(
        autoUpload: Boolean,
        weatherConditions: Boolean,
        weatherAlerts: Boolean,
        liveTrackEnabled: Boolean,
        liveTrackAutoStartEnabled: Boolean
    ): Unit = supervisorScope {
        // When paired is true, the 5026 request is skipped and the FIT path is always taken.
        val deviceUsesFitForConfig = deviceInfo.paired
        val weatherAlertsUInt = if (weatherAlerts) 1 else 0
        val weatherConditionsUInt = if (weatherConditions) 1 else 0
        val autoUploadUInt = if (autoUpload) 1 else 0
        // For example, autoUpload true, weatherConditions false and weatherAlerts true give ten
        // bytes: 3, 6,1,1, 7,1,0, 8,1,1, which is one type byte followed by an ID, size and value
        // for each setting.
        val gfdiAutoUploadSettings = if (!deviceUsesFitForConfig) {
            val autoUploadMessage = ByteArrayOutputStream()
            autoUploadMessage.writeUInt8(3) // Setting Type
            autoUploadMessage.writeUInt8(6) // Setting ID
            autoUploadMessage.writeUInt8(1) // Setting Size (1 byte)
            autoUploadMessage.writeUInt8(autoUploadUInt)
            autoUploadMessage.writeUInt8(7) // Setting ID
            autoUploadMessage.writeUInt8(1) // Setting Size (1 byte)
            autoUploadMessage.writeUInt8(weatherConditionsUInt)
            autoUploadMessage.writeUInt8(8) // Setting ID
            autoUploadMessage.writeUInt8(1) // Setting Size (1 byte)
            autoUploadMessage.writeUInt8(weatherAlertsUInt)
            logger.debug("Send settings via 5026: autoUpload=${autoUploadUInt == 1}, weatherConditions=${weatherConditionsUInt == 1}, weatherAlerts=${weatherAlertsUInt == 1}")
            // Starts at once; in a supervisor scope a failure here does not cancel the other send
            // and only surfaces at await.
            async {
                messenger.sendRequest(
                    5026,
                    autoUploadMessage.toByteArray()
                )
            }
        } else {
            // Already completed, so the await below returns at once; its value is never used.
            CompletableDeferred(byteArrayOf()) // no-op
        }
        val configurationFlags = deviceInfo.configurationFlags
        // Any one of flags 22 to 25 counts as live-track support.
        val supportsLiveTrack = 22 in configurationFlags ||
            23 in configurationFlags ||
            24 in configurationFlags ||
            25 in configurationFlags
        val connectDeviceSettings =
            // if no fit-for-config changes are needed
            if (!deviceUsesFitForConfig && !supportsLiveTrack) {
                CompletableDeferred(Unit) // no-op
            } else {
                logger.debug(
                    """
                        Send settings via 5011/5012
                        deviceUsesFitForConfig=$deviceUsesFitForConfig
                        supportsLiveTrack=$supportsLiveTrack
                        autoUpload=${autoUploadUInt == 1}
                        liveTrackEnabled=$liveTrackEnabled
                        liveTrackAutoStartEnabled=$liveTrackAutoStartEnabled
                        weatherCondition=${weatherConditionsUInt == 1}
                        weatherAlerts=${weatherAlertsUInt == 1}
                    """.trimIndent()
                )
                // Passes weatherAlerts before weatherConditions, which is the reverse of the order
                // in sendSettings' own parameters.
                async {
                    fitHandler.sendConnectivityStatus(
                        autoUpload,
                        liveTrackEnabled,
                        liveTrackAutoStartEnabled,
                        weatherAlerts,
                        weatherConditions
                    )
                }
            }
        // A failure from either await is wrapped in GfdiException, unless the caller itself was
        // cancelled. The throw ends the scope, which cancels any send still running.
        try {
            // wait for both sends to complete
            gfdiAutoUploadSettings.await()
            // Awaited second, so if both sends fail, the 5026 error is the one that gets wrapped.
            connectDeviceSettings.await()
        } catch (e: Exception) {
            // Throws the scope's CancellationException when the caller is cancelled, so
            // cancellation skips the logging and wrapping below.
            ensureActive()
            logger.error("Failed to send device settings", e)
            throw GfdiException("Failed to send device settings", e)
        }
    }
}
