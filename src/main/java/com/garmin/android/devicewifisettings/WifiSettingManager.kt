package com.garmin.android.devicewifisettings

import androidx.lifecycle.MutableLiveData
import com.garmin.android.apps.golf.ui.activities.devicesetup.WifiSettingActivityCallback
import com.garmin.android.devicewifisettings.data.DeviceConnectionStatus
import com.garmin.android.devicewifisettings.data.DeviceInfo
import com.garmin.android.devicewifisettings.data.DeviceRepository
import com.garmin.device.wifi.WifiDataHandler

/**
 * The shared state for the Wifi setting screens
 */
object WifiSettingManager {
    /**
     * The Wrapped Repository delegate
     */
    lateinit var wifiSettingDeviceRepository: DeviceRepository

    /**
     * The Wrapped Device Info
     */
    lateinit var deviceInfo: DeviceInfo

    /**
     * The Wrapped Livedata Object to represent the connection
     */
    lateinit var connectionStatus: MutableLiveData<DeviceConnectionStatus>

    /**
     * The Container to store the data handler for each connection id
     */
    val dataHandlers = HashMap<Long, WifiDataHandler>()

    /**
     * The Wrapped Callback provided by the hosting activity
     */
    lateinit var activityCallback: WifiSettingActivityCallback
}
