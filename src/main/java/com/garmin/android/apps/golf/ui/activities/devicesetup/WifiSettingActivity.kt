/*
 * Opens a Wi-Fi settings screen for one device. onCreate reads the device info and MAC from the
 * intent, seeds the status live data from the current connection state, configures the shared
 * WifiSettingManager and hosts its setup fragment. A connection callback then posts connected or
 * disconnected status for that device; it is registered in onStart and removed in onStop. Without
 * device info, no fragment is shown and no callback is created.
 */
package com.garmin.android.apps.golf.ui.activities.devicesetup

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.garmin.android.apps.golf.remoteservice.GolfGDIProxy
import com.garmin.android.apps.golf.ui.activities.GolfActivity
import com.garmin.android.apps.golf.util.GolfServiceCompat
import com.garmin.android.deviceinterface.connection.ConnectionCallback
import com.garmin.android.deviceinterface.connection.ConnectionEvent
import com.garmin.android.deviceinterface.connection.DisconnectionEvent
import com.garmin.android.devicewifisettings.WifiSettingManager
import com.garmin.android.devicewifisettings.data.DeviceConnectionStatus
import com.garmin.android.devicewifisettings.data.DeviceInfo
import com.garmin.android.devicewifisettings.data.DeviceRepository
import com.garmin.android.devicewifisettings.ui.WifiSetupHostFragment
import com.garmin.android.apps.golf.R
import android.os.Bundle

class WifiSettingActivity : GolfActivity() {

    private val viewModel by viewModels<WiFiConnectionViewModel>()
    private lateinit var connectionCallback: ConnectionCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inflateContent(R.layout.generic_frame_layout)

        val deviceInfo: DeviceInfo? = intent?.getParcelableExtra(DEVICE_INFO_EXTRA)
        val macAddress = intent?.getStringExtra(DEVICE_MAC_ADDRESS_EXTRA) ?: ""

        val currentConnectionStatus =
            if (GolfGDIProxy.getInstance().getIsDeviceConnected(macAddress))
                DeviceConnectionStatus.CONNECTED
            else
                DeviceConnectionStatus.DISCONNECTED

        // postValue delivers on the main thread later, so observers see this initial status only
        // after the current main-thread work finishes; reading value also creates the live data on
        // first use.
        viewModel.connectionLiveData.value.postValue(currentConnectionStatus)

        deviceInfo?.let {
            //host the Setup manager
            val commitWiFiSettingsFragment: (Fragment) -> Unit = { fragment ->
                supportFragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).commit()
            }

            //Send connectivity feed from the activity
            val connectionLiveData = viewModel.connectionLiveData.value

            // Receives the feed from the WiFi setting manager
            val clientCallback = object : WifiSettingActivityCallback {
                // Exposes the activity's action bar through a getter, so it is read on each access
                // rather than captured once.
                override val supportActionBar get() = this@WifiSettingActivity.supportActionBar
            }

            // The manager is configured before the fragment is committed, so the device,
            // repository, callback and status feed are already set when the fragment starts.
            WifiSettingManager.deviceInfo = it
            WifiSettingManager.wifiSettingDeviceRepository = DeviceRepository(it.deviceId, it.deviceAppKey)
            WifiSettingManager.activityCallback = clientCallback
            WifiSettingManager.connectionStatus = connectionLiveData
            commitWiFiSettingsFragment(WifiSetupHostFragment())

            connectionCallback = object : ConnectionCallback {
                override fun onDeviceConnected(details: ConnectionEvent) {
                    // Events for other devices are ignored; only a matching unit id changes the
                    // status.
                    if (details.profile.unitId == deviceInfo.deviceId) {
                        viewModel.connectionLiveData.value.postValue(DeviceConnectionStatus.CONNECTED)
                    }
                }

                override fun onDeviceDisconnected(details: DisconnectionEvent) {
                    if (details.profile.unitId == deviceInfo.deviceId) {
                        viewModel.connectionLiveData.value.postValue(DeviceConnectionStatus.DISCONNECTED)
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Without the isInitialized check, an activity started without device info would throw
        // here, since the callback is never assigned.
        if (::connectionCallback.isInitialized) {
            GolfServiceCompat.getGdi(null).connectionManager.addConnectionCallback(connectionCallback)
        }
    }

    override fun onStop() {
        super.onStop()
        if (::connectionCallback.isInitialized) {
            GolfServiceCompat.getGdi(null).connectionManager.removeConnectionCallback(connectionCallback)
        }
    }

    companion object {
        private const val DEVICE_INFO_EXTRA = "EXTRA_DEVICE_INFO"
        private const val DEVICE_MAC_ADDRESS_EXTRA = "EXTRA_DEVICE_MAC_ADDRESS"
    }
}
