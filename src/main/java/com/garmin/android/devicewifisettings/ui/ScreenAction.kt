package com.garmin.android.devicewifisettings.ui

import com.garmin.proto.generated.WifiSetup

/**
 * The wrapped Action for the Screen
 */
sealed class ScreenAction {
    /**
     * The Navigate to Add wifi Action
     */
    object NavigateToAddWifi : ScreenAction()

    /**
     * The Navigate to Stored Wifi Action
     */
    object NavigateToStoredWifi : ScreenAction()

    /**
     * The action for specific stored wifi
     *
     * @param targetNetwork target network for the wifi
     */
    data class NavigateToStoredWifiSetting(var targetNetwork: WifiSetup.StoredAccessPoint) : ScreenAction()

    /**
     * The action to add a new wifi network
     */
    class AddWifiNetwork : ScreenAction()

    /**
     * The action to update the password of a stored wifi
     */
    data class UpdateStoredPassword(var targetNetwork: WifiSetup.StoredAccessPoint) : ScreenAction()

    /**
     * The action to test a stored wifi
     */
    data class TestStoredNetwork(var targetNetwork: WifiSetup.StoredAccessPoint) : ScreenAction()

    /**
     * The action to remove a stored wifi
     */
    data class RemoveStoredNetwork(var targetNetwork: WifiSetup.StoredAccessPoint) : ScreenAction()
}
