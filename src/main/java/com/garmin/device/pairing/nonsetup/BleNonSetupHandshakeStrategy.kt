/*
 * Handles a completed BLE handshake for a device that is already known, outside the setup flow. It
 * stops early if the pairing cache is enabled or if in-app setup is required and the unit is not
 * paired; otherwise it may ask the device to re-pair and then runs the reconnect steps. Those
 * steps send permissions, save the device and compare the cached device XML with the device's
 * firmware. When the cached XML is stale, a fresh XML is downloaded and the handshake completes
 * from the download listener; otherwise the handshake completes at once from the cached bytes. In
 * both cases the delegate is then told about newer firmware.
 */
package com.garmin.device.pairing.nonsetup

import android.content.Context
import com.garmin.android.apps.golf.deviceInteraction.DefaultPairingDataDelegate
import com.garmin.android.apps.golf.deviceInteraction.GolfGdiAdapter
import com.garmin.android.deviceinterface.Gdi
import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.device.pairing.impl.gdi.PairingGdiAdapter
import com.garmin.device.pairing.initializer.PairingInitializer
import com.garmin.device.pairing.setup.operations.ConfigurePermissionsTask
import com.garmin.device.pairing.setup.operations.RetrieveDeviceXmlTask
import com.garmin.device.pairing.util.DeviceXmlUtil
import com.garmin.device.pairing.util.SoftwareUpdateChecker
import java.util.UUID

/**
 * Non-setup handshake strategy for connecting a BLE device.
 */
open class BleNonSetupHandshakeStrategy : AbstractNonSetupHandshakeStrategy("BleNonSetupStrategy") {
    final override fun handleHandshakeCompleted(context: Context, dto: DeviceInfoDTO) {
      if ((PairingInitializer.dataCallback as DefaultPairingDataDelegate).isCacheEnabled()) {
            mLogger.error("handleHandshakeCompleted: User in pairing flow, NonSetupHandshakeStrategy should not have been called. Aborting.")
            return
        }

        // Resetting to false lets completeHandshake run once for this reconnect: its put then
        // returns false and it proceeds, and a second call in the same reconnect sees true and is
        // skipped.
        ReconnectionTracker.reconnectStatusByMac.put(dto.macAddress, false)

        // Stored so the download listener and the update check below can use the context after
        // this method returns.
        mContext = context
        // Make sure we are already paired to the unit ID.
        // If we are not, quit immediately.
        if (mOptions != null && mOptions!!.requiresInAppSetup()) {
            if (!mDbDelegate.isPaired(dto.unitId)) {
                // device requires setup from within your app, not a background service
                mLogger.warn("Ignoring handshake completed for unit ID [" + dto.unitId + "]. " +
                        "Device needs to be paired from within the app first.")
                return
            } else {
                val profile = (PairingInitializer.adapter as PairingGdiAdapter).getDeviceProfile(dto.macAddress)
                if (profile != null) {
                    // Configuration flag 64 marks devices that can be asked to re-pair
                    if (profile.configurationFlags.contains(64)) {

                        if ((PairingInitializer.dataCallback as DefaultPairingDataDelegate).isCacheEnabled()) {
                            mLogger.debug("handleHandshakeCompleted: Already in pair flow, DO NOT trigger REPAIR for device unit id = " + dto.unitId)
                            return
                        } else {
                            // After the re-pair request the method does not return, so the normal
                            // reconnect steps still run.
                            mLogger.debug("handleHandshakeCompleted: Ask for RE-PAIR for device unit id = " + dto.unitId)
                            (PairingInitializer.adapter as GolfGdiAdapter).rePair(dto)
                        }
                    }
                }
                // If the GDI profile is unavailable, still run through the normal reconnect flow
            }
        }

        mLogger.info("***** BLE RECONNECT START ***** " + dto.macAddress)

        // Send current permissions settings to the watch
        mOptions?.let { ConfigurePermissionsTask(dto, it).run() }

        // Save the device information to the local database
        this.saveDeviceToLocalDB(dto)

        // Cached XML bytes for the device, or null when none are stored; the same bytes feed both
        // branches and the firmware check at the end.
        val bytes = mDbDelegate.getCachedXml(dto)?.first

        // Is our cached firmware version up to date?
        if (DeviceXmlUtil.needsFirmwareUpdate(dto, bytes)) {
            mLogger.debug("Device firmware version is greater than the cached XML firmware version... requesting device XML download.")



            // The handshake is completed inside the listener, not here, so it waits for the XML
            // download to finish.
            var adapter = PairingInitializer.adapter
            (adapter as GolfGdiAdapter).retrieveGarminDeviceXml(dto.macAddress,  object : RetrieveDeviceXmlTask.RetrieveDeviceXmlListener {
                override fun onGarminDeviceXmlRead(deviceXMLBytes: Pair<ByteArray, UUID?>?, errorMessage: String?) {
                        if (deviceXMLBytes != null) {
                          // The cache flag is checked again because the state may have changed
                          // since the check at method entry; returning here skips
                          // completeHandshake, so the reconnect status stays false.
                          if ((PairingInitializer.dataCallback as DefaultPairingDataDelegate).isCacheEnabled()) {
                                mLogger.error("onGarminDeviceXmlRead: User in pairing flow, NonSetupHandshakeStrategy should not have been called. Aborting.")
                                return
                            }

                            mLogger.info("onGarminDeviceXmlRead(" + dto.unitId + "-" + dto.macAddress + ")")

                        // Save the downloaded XML
                            PairingInitializer.databaseDelegate.saveDeviceSettings(dto, deviceXMLBytes.first)

                            // The update check uses the freshly downloaded bytes, while the final
                            // firmware check below still uses the older cached bytes.
                            checkForDeviceSoftwareUpdate(dto, deviceXMLBytes.first!!)

                        // all done
                        completeHandshake(dto)
                    } else {
                      // device data not valid
                            onGarminDeviceXmlReadFailure(mContext, dto)
                    }

                }

                override fun onXmlReadProgress(progress: Long, total: Long) {
                }
            })

            // The service cache refresh runs right after the XML request is made and does not wait
            // for the listener; its result is only logged.
            val gdiAdapter = PairingInitializer.adapter as PairingGdiAdapter
            var deviceHasRefreshedServiceCache = Gdi.getInstance(gdiAdapter.getContext()).connectionManager.refreshDeviceCache(dto.macAddress)
            mLogger.debug("Refresh device service cache [success = $deviceHasRefreshedServiceCache] for unitID [" + dto.unitId + "]")

        } else {
            // Our version is up to date.
            safeCheckForDeviceSoftwareUpdate(dto, bytes)

            // Done!
            completeHandshake(dto)
        }

        // Notify the delegate if the device reports firmware newer than the cached XML
        try {
            // This block runs on both branches and is skipped when no cached XML exists. For
            // example, with bytes null nothing is reported, even if a download was started above.
            if (mDelegate != null) {
                if (bytes != null) {
                    val currentVersion : Int = dto.softwareVersion
                    if (DeviceXmlUtil.hasNewDeviceFirmware(bytes, dto.unitId, currentVersion)) {

                        mDelegate!!.onDeviceHandshakeDone(dto)

                        // mContext is set earlier in this method, before any of these steps run.
                        if (mDelegate!!.shouldCheckFirmwareUpdate(dto.unitId)) {
                            // check for firmware updates
                            SoftwareUpdateChecker.enqueueUpdateCheck(mContext!!, dto)
                        }
                    }
                }

            }
        } catch (th: Throwable) {
            // Failures here are logged and swallowed, so the final log line is still written.
            mLogger.warn("onFirmwareVersionChanged failed", th)
        }

        mLogger.info("***** BLE RECONNECT COMPLETE ***** " + dto.macAddress)
    }

}
