/*
 * Holds a device connection status across configuration changes, in a live data holder created
 * lazily on first access.
 */
package com.garmin.android.apps.golf.ui.activities.devicesetup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garmin.android.devicewifisettings.data.DeviceConnectionStatus

class WiFiConnectionViewModel : ViewModel () {
    val connectionLiveData: kotlin.Lazy<MutableLiveData<DeviceConnectionStatus>> = lazy {
        MutableLiveData<DeviceConnectionStatus>()
    }
}
