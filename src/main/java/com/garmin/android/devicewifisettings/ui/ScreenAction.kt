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
}
