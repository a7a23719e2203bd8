package com.garmin.android.devicewifisettings.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garmin.android.devicewifisettings.WifiSettingManager
import com.garmin.android.devicewifisettings.data.DeviceRepository

/**
 * Factory for creating WifiNetworksViewModel with Device instance provided.
 */
class WiFiNetworkViewModelFactory : ViewModelProvider.Factory {
    /**
     * delegate device repository
     */
    private val deviceRepository: DeviceRepository = WifiSettingManager.wifiSettingDeviceRepository

    /**
     * overwrite method to return the proper VM
     *
     * @param modelClass Wifi ViewModel
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The same view model type is always returned whatever class is requested, so the
        // unchecked cast only succeeds for WiFiNetworksViewModel.
        return WiFiNetworksViewModel(deviceRepository) as T
    }
}
