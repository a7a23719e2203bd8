/*
 * Reads a device record and a settings section from the intent, configures the dynamic settings
 * library's global initializer, starts its settings screen for that section and then finishes. The
 * network configuration pairs the authenticated HTTP client with a base URL and a static data URL
 * derived from the connect environment. The device configuration carries the unit id, software
 * version, display name and two capability flags. The app tunnel handles app-side requests, while
 * the network tunnel becomes device settings operations backed by a composition loader; missing
 * extras only log an error.
 */
package com.garmin.android.apps.golf.ui.activities.settings.rts

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.network.common.HttpClientManager
import com.garmin.android.apps.golf.remoteservice.GolfGDIProxy
import com.garmin.android.apps.golf.util.AppAuthHelper
import com.garmin.android.apps.golf.util.ServerUtil
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.v3.profile.devices.data.DeviceInfo
import com.garmin.android.gfdi.configuration.SupportedCapability
import com.garmin.androiddynamicsettings.app.initialization.DynamicSettingsInitializer
import com.garmin.androiddynamicsettings.app.initialization.SettingsConfiguration
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsActivity
import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.garmin.androiddynamicsettings.networklayer.dataloader.UICompositionLoader
import com.garmin.androiddynamicsettings.networklayer.initialization.DeviceSettingsConfiguration
import com.garmin.androiddynamicsettings.networklayer.initialization.DeviceSettingsOperations
import com.garmin.androiddynamicsettings.networklayer.initialization.NetworkConfiguration
import com.garmin.androiddynamicsettings.networklayer.initialization.NetworkTunnel
import com.garmin.androiddynamicsettings.networklayer.networking.StaticRetrofitHelper
import com.garmin.realtimesettings.app.initialization.RealTimeSettingsInitializer

class DynamicSettingsLauncherActivity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dr = intent.getParcelableExtra<DeviceInfo>("DEVICE_DATABASE_RECORD")
        val section = intent.getStringExtra("SECTION")

        // Both extras are required; if either is null, no library globals are touched.
        if (dr != null && section != null) {

            val tunnel = DynamicSettingsTunnel()

            // Only used for the debug log below.
            val supportsCompanionDeviceProfile = RealTimeSettingsInitializer.supportsCompanionDeviceProfile
            val environment = AppAuthHelper.getConnectEnvironment()
            val httpClient = HttpClientManager.getDiAuth2HttpClient()
            val baseUrl = "https://" + environment.hostName
            // The static URL uses the connect host rather than hostName, and ends with a slash
            // after v1.
            val staticUrl = "https://" + ServerUtil.getConnectHost(environment) + "/mobile-data/v1/"
            val networkConfiguration = NetworkConfiguration(httpClient, baseUrl, staticUrl)

            val deviceId = dr.unitId
            val deviceSoftwareVersion = dr.softwareVersion
            val ciqMusic = GolfGDIProxy.isCapabilitySupported(dr.unitId, SupportedCapability.CIQ_AUDIO_CONTENT_PROVIDER)
            // An empty name is sent when none is cached.
            val currentConnectedUsername = UserBizMgr.getSignedInUserDisplayNameFromCache() ?: ""
            val isSolarPanelUtilizationCapable = dr.isSolarPanelUtilizationCapable

            val deviceSettingsConfiguration = DeviceSettingsConfiguration(
                deviceID = deviceId,
                deviceSettingsFileName = "RealTimeSettings_cd2695a2-9f8d-435b-8209-e527a1462041",
                deviceSoftwareVersion = deviceSoftwareVersion,
                userDisplayName = currentConnectedUsername,
                sportRun = "running",
                sportWalk = "walking",
                subSportAll = "all",
                isCIQMusicCapable = ciqMusic,
                isSolarPanelUtilizationCapable = isSolarPanelUtilizationCapable
            )

            DynamicSettingsInitializer.logger.info("init: starting SettingsActivity with section type $section")
            // These globals are set before SettingsActivity is started below.
            DynamicSettingsInitializer.appTunnel = tunnel
            DynamicSettingsInitializer.logger.debug("init: supportsCompanionDeviceProfile $supportsCompanionDeviceProfile")

            // Device settings operations replace the app tunnel once both configurations are present.
            var networkTunnel: NetworkTunnel = tunnel
            // Both configurations were built above and are not null, so this path always installs
            // the operations object as the network tunnel.
            val networkOptions: NetworkConfiguration? = networkConfiguration
            if (networkOptions != null) {
                val deviceOptions: DeviceSettingsConfiguration? = deviceSettingsConfiguration
                if (deviceOptions != null) {
                    val loader = UICompositionLoader()
                    loader.deviceSettingsConfiguration = deviceOptions
                    // Creates the shared helper once under a lock on StaticRetrofitHelper; an
                    // existing instance is reused as is, so later launches keep the network
                    // configuration from the first one.
                    val retrofitHelper = synchronized(StaticRetrofitHelper) {
                        StaticRetrofitHelper.instance ?: StaticRetrofitHelper(networkOptions).also {
                            StaticRetrofitHelper.instance = it
                        }
                    }
                    loader.retrofitHelper = retrofitHelper
                    val operations = DeviceSettingsOperations(networkOptions, deviceOptions, loader)
                    networkTunnel = operations
                }
            }
            DynamicSettingsInitializer.networkTunnel = networkTunnel

            Intent(this, SettingsActivity::class.java).let {
                it.putExtra("DynamicSettingInitializer_Section" ,section)
                // Assigning flags replaces any earlier ones rather than adding to them.
                it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(it)
            }
        }
        else {
            // Logs the record and the section, either of which may print as null.
            error("DynamicSettingsLauncherActivity", "Unable to start settings for device record $dr and section $section.")
        }

        // Runs on both paths, so this activity shows no screen of its own.
        finish()
    }
}
