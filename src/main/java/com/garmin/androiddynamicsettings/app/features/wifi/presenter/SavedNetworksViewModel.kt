package com.garmin.androiddynamicsettings.app.features.wifi.presenter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garmin.androiddynamicsettings.app.features.wifi.model.WifiNetwork

/**
 * The saved-networks screen's list of Wi-Fi networks. The networks come from the app's Wi-Fi
 * delegate, which this app does not supply (DynamicSettingsTunnel.requireWifiDelegate throws).
 */
class SavedNetworksViewModel : ViewModel() {

    val savedNetworks = MutableLiveData<List<WifiNetwork>>(emptyList())

    /**
     * The add/edit screen's result: [originalNetwork] as it was is replaced by [newNetwork]; a null
     * original adds the new one, a null new one only removes the original.
     */
    fun onNetworkEdited(originalNetwork: WifiNetwork?, newNetwork: WifiNetwork?, wifiDelegate: Unit) {
        val networks = savedNetworks.value.orEmpty().filter { it != originalNetwork }
        savedNetworks.value = if (newNetwork != null) networks + newNetwork else networks
    }
}
