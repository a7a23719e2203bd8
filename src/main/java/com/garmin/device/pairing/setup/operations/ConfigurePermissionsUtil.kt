/*
 * Looks up a device's handshake options through the pairing data delegate and uses them to read,
 * change and send permission-style feature settings. Most methods cast
 * PairingInitializer.dataCallback to DefaultPairingDataDelegate, turn the device's product number
 * into a string id and get a BLE flag from isBle. They then either read one feature with
 * ConfigurePermissionsTask.getPermissionFromOptions or give the options to a
 * ConfigurePermissionsTask started on the IO dispatcher in GlobalScope, so those calls return
 * before the task ends. The MAC-address sendSettings looks up a Gdi capability and blocks until it
 * has sent, and isAutoUploadEnabled combines the handshake setting with the stored database value.
 */
package com.garmin.device.pairing.setup.operations

import com.garmin.android.apps.golf.deviceInteraction.DefaultPairingDataDelegate
import com.garmin.android.apps.golf.deviceInteraction.GolfPairingDbDelegate
import com.garmin.android.deviceinterface.Gdi
import com.garmin.device.datatypes.DeviceProfile
import com.garmin.device.pairing.GarminDeviceType
import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.device.pairing.impl.gdi.PairingGdiAdapter
import com.garmin.device.pairing.initializer.PairingInitializer
import com.garmin.device.pairing.setup.HandshakeOptions.PermissionSetting
import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.settings.SetDeviceSettingsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.slf4j.LoggerFactory
import util.helpers.MiscHelpers

object ConfigurePermissionsUtil {
    private val LOGGER = LoggerFactory.getLogger(ConfigurePermissionsUtil::class.java.simpleName)

    @Deprecated("")
    @JvmStatic
    fun lookupDefaultFeatureOption(deviceProductNumber: String, feature: Int): Boolean? {
        // The key is the product number as a string. When the type is unknown or has no handshake
        // options, the delegate is asked instead, with the BLE flag fixed to true rather than
        // taken from a device.
        val deviceType = GarminDeviceType.deviceTypesByProductNumber[deviceProductNumber]
        val options = deviceType?.handshakeOptions
                ?: (PairingInitializer.dataCallback as DefaultPairingDataDelegate).getHandshakeOptions(deviceProductNumber, true)
        return ConfigurePermissionsTask.getPermissionFromOptions(feature, options!!)
    }

    @JvmStatic
    fun lookupDefaultFeatureOption(device: DeviceInfo, feature: Int): Boolean? {
        val handshakeDelegate = PairingInitializer.dataCallback as DefaultPairingDataDelegate
        val productId = device.productNumber.toString()
        // Unlike the string overload, the BLE flag here comes from the device's connection type
        // through isBle.
        val handshakeOptions = handshakeDelegate.getHandshakeOptions(productId, isBle(device))
        return ConfigurePermissionsTask.getPermissionFromOptions(feature, handshakeOptions)
    }

    @Deprecated("")
    @JvmStatic
    fun updateSetting(device: DeviceInfo, feature: Int, enabled: Boolean) {
        val handshakeDelegate = PairingInitializer.dataCallback as DefaultPairingDataDelegate
        val productId = device.productNumber.toString()
        val handshakeOptions = handshakeDelegate.getHandshakeOptions(productId, isBle(device))
        // The launch is not awaited, so the caller gets control back before the setting is saved
        // or sent.
        GlobalScope.launch(Dispatchers.IO) {
            val task = ConfigurePermissionsTask(device, handshakeOptions)
            // The new value is stored on the task before run, in the same coroutine, so the run
            // always sees it.
            task.savePermission(feature, enabled)
            task.run()
        }
    }

    @JvmStatic
    fun sendSettings(device: DeviceInfo) {
        val handshakeDelegate = PairingInitializer.dataCallback as DefaultPairingDataDelegate
        val productId = device.productNumber.toString()
        val handshakeOptions = handshakeDelegate.getHandshakeOptions(productId, isBle(device))
        GlobalScope.launch(Dispatchers.IO) {
            ConfigurePermissionsTask(device, handshakeOptions).run()
        }
    }

    @JvmStatic
    @Throws(InterruptedException::class)
    fun sendSettings(
            macAddress: String,
            autoUploadEnabled: Boolean,
            weatherConditionsEnabled: Boolean,
            weatherAlertsEnabled: Boolean,
            liveTrackEnabled: Boolean,
            liveTrackAutoStartEnabled: Boolean
    ) {
        // runBlocking has no dispatcher here, so the lookup and the send run on the calling thread
        // and block it until they finish.
        runBlocking<Unit> {
            val gdiAdapter = PairingInitializer.adapter as PairingGdiAdapter
            val gdi = Gdi.getInstance(gdiAdapter.getContext())
            val deviceCap = gdi.getCapability(macAddress, SetDeviceSettingsManager::class.java)
            // With no settings capability registered for that address, nothing is sent and the
            // call returns normally after logging.
            if (deviceCap == null) {
                MiscHelpers.logWarning("sendSettings called but no SetDeviceSettingsManager found for ", macAddress, LOGGER)
                return@runBlocking
            }
            deviceCap.sendSettings(autoUploadEnabled, weatherConditionsEnabled, weatherAlertsEnabled, liveTrackEnabled, liveTrackAutoStartEnabled);
        }
    }

    @JvmStatic
    @Throws(InterruptedException::class)
    fun isAutoUploadEnabled(device: DeviceInfo): Boolean {
        val handshakeDelegate = PairingInitializer.dataCallback as DefaultPairingDataDelegate
        val productId = device.productNumber.toString()
        val handshakeOptions = handshakeDelegate.getHandshakeOptions(productId, isBle(device))
        // feature 1 is auto upload
        val feature = handshakeOptions.getFeatureSetting(1)

        // The database decides only when pairing is initialized and the feature is missing or set
        // to RESPECT_PERMISSION. For example, a missing feature before initialization falls to the
        // when, where feature?.setting is null and the result is true.
        return if ((feature == null || feature.setting == PermissionSetting.RESPECT_PERMISSION) && PairingInitializer.initialized) {
            // The caller's thread blocks while the database read runs on IO.
            runBlocking(Dispatchers.IO) {
                val dbDelegate = PairingInitializer.databaseDelegate as GolfPairingDbDelegate
                dbDelegate.hasFeature(device, 1)
            }
        } else when (feature?.setting) {
            PermissionSetting.ALWAYS_ON -> {
                true
            }
            PermissionSetting.ALWAYS_OFF -> {
                false
            }
            else -> feature?.initializedValue ?: true
        }
    }

    private fun isBle(device: DeviceInfo): Boolean {
        // connection type 2 marks a connection that is not BLE
        return when (device) {
            is DeviceProfile -> device.connectionType != 2
            is DeviceInfoDTO -> device.connectionType != 2
            else -> !device.isDualBluetoothConnection
        }
    }
}
