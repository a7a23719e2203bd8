package com.garmin.device.pairing.nonsetup

import android.content.Context
import com.garmin.device.pairing.GdiConnectionData
import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.device.pairing.impl.gdi.PairingGdiAdapter
import com.garmin.device.pairing.impl.retrofit.PairingRetrofitServerDelegate
import com.garmin.device.pairing.initializer.PairingDatabaseDelegate
import com.garmin.device.pairing.initializer.PairingInitializer
import com.garmin.device.pairing.initializer.PairingServerDelegate
import com.garmin.device.pairing.nonsetup.callbacks.NonSetupHandshakeDelegate
import com.garmin.device.pairing.setup.HandshakeOptions
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Base non-setup handshake strategy that supports automatic GFDI handshakes
 */

abstract class AbstractNonSetupHandshakeStrategy(strategyName: String) : NonSetupHandshakeCompleteStrategy {
    /**
     * mLogger below is built from this tag, so it must stay declared first; initializers run in
     * declaration order.
     */
    private val TAG = "PAIR#" + strategyName

    protected var mOptions: HandshakeOptions? = null
    protected var mDelegate: NonSetupHandshakeDelegate? = null
    /**
     * Read once at construction, so PairingInitializer must be set up before any strategy is
     * created.
     */
    protected val mDbDelegate: PairingDatabaseDelegate = PairingInitializer.databaseDelegate
    protected val mLogger: Logger = LoggerFactory.getLogger(TAG)

    protected var mContext: Context? = null


    /**
     * Until this runs, mOptions and mDelegate stay null, and the delegate-driven steps below are
     * skipped.
     */
    override fun initialize(options: HandshakeOptions, delegate: NonSetupHandshakeDelegate) {
        if (options == null) {
            throw IllegalArgumentException("Cannot initialize without handshake options")
        }
        this.mOptions = options
        this.mDelegate = delegate
    }

    /**
     * Continue with the strategy if failed to read device XML file.
     */
    open fun onGarminDeviceXmlReadFailure(context: Context?, dto: DeviceInfoDTO) {
        // A failed XML read still completes the handshake but skips the firmware update check.
        completeHandshake(dto)
    }

    /**
     * Safe way to check config file to see if we should also request firmware update
     */
    open fun safeCheckForDeviceSoftwareUpdate(dto: DeviceInfoDTO, deviceXMLBytes: ByteArray?) {
        mLogger.debug("checkForDeviceSoftwareUpdate")

        // Null and zero-length bytes are both treated as missing, so checkForDeviceSoftwareUpdate
        // always gets non-null data.
        if (deviceXMLBytes?.isNotEmpty() == true) {
            checkForDeviceSoftwareUpdate(dto, deviceXMLBytes)
        } else {
            mLogger.error("checkForDeviceSoftwareUpdate: deviceXMLBytes read from database is either null or zero length, aborting")
        }
    }


    /**
     * Save device data to local database
     */
    open fun saveDeviceToLocalDB(dto: DeviceInfoDTO) {
        mLogger.debug("saveDeviceToLocalDB:" + dto.deviceName)
        mDbDelegate.saveDeviceInfo(dto)
    }


    /**
     * Notify server of the device so it can check for a firmware update.
     */
    open fun checkForDeviceSoftwareUpdate(dto: DeviceInfoDTO, deviceXMLBytes: ByteArray) {

            // With no delegate there is nobody to ask or notify, so the server check is skipped.
            if (mDelegate == null) {
                return
            }
            if (deviceXMLBytes.isEmpty()) {
                mLogger.error("missing required device information (" + dto.unitId + "), aborting")
                return
            }
            // Check if device supports firmware updates.
            if (mDelegate!!.shouldCheckFirmwareUpdate(dto!!.unitId)) {
                (PairingInitializer.serverDelegate as PairingRetrofitServerDelegate).checkForFirmwareUpdate(
                        GdiConnectionData(dto, deviceXMLBytes),
                        object : PairingServerDelegate.PairingServerCallback<String?> {
                            // Settings are saved before the delegate hears of the passed check, so
                            // the delegate can rely on the stored XML.
                            public override fun onComplete(returnValue: String?) {
                                val url: String? = returnValue as String?
                                mDbDelegate.saveDeviceSettings(dto, deviceXMLBytes)

                                // software update check succeeded
                                mDelegate!!.onFirmwareUpdateCheckPassed(dto, deviceXMLBytes)
                            }

                            // On failure no settings are saved and the delegate is not told.
                            public override fun onFailure(throwable: Throwable) {
                                // ignore failure
                            }
                        })
            }

    }

    /**
     * Some devices do not need to complete a GFDI handshake.
     * This function hands handshake completion for legacy devices.
     */
    open fun completeHandshake(dto: DeviceInfoDTO) {
        // Passing false lets the device profile flags decide how to finish.
        completeHandshake(dto, false)
    }

    /**
     * put returns the previous value. The flag is set before the try, so even a failed completion
     * is not repeated until handleHandshakeCompleted resets it to false.
     */
    open fun completeHandshake(dto: DeviceInfoDTO, awaitDeviceHandshakeComplete: Boolean) {
        // If the reconnect finish twice, skip all the reconnect process avoid checkForDeviceSoftwareUpdate duplicate
        if (ReconnectionTracker.reconnectStatusByMac.put(dto.macAddress, true) == true) {
            mLogger.warn("completeHandshake: skipping, reconnect already complete for " + dto.unitId + "-" + dto.macAddress)
            return
        }
        try {

            // If the flag enabled, send HANDSHAKE_COMPLETE to complete handshake
            var autoCompleteHandshake = awaitDeviceHandshakeComplete
            // An explicit request wins. Without a profile, the legacy startSync path is used.
            if (!autoCompleteHandshake) {
                val profile = (PairingInitializer.adapter as PairingGdiAdapter).getDeviceProfile(dto.macAddress)
                if (profile != null) {
                    // Either flag 4 or flag 90 selects the HANDSHAKE_COMPLETE path.
                    autoCompleteHandshake = profile.configurationFlags.contains(4) ||
                            profile.configurationFlags.contains(90)
                }
            }
            if (autoCompleteHandshake) {
                mLogger.debug("completeHandshake: send HANDSHAKE_COMPLETE (GFDI #5030 option 8) to complete handshake")
                (PairingInitializer.adapter as PairingGdiAdapter).onDeviceInfoReceived(dto)
            } else {
                mLogger.debug("completeHandshake: use startSync instead for legacy device")
                (PairingInitializer.adapter as PairingGdiAdapter).startSync(dto)
            }
        } catch (th: Throwable) {
            // Errors are only logged, so the caller's reconnect flow carries on.
            mLogger.error("completeHandshake failed", th)
        }
    }
}
