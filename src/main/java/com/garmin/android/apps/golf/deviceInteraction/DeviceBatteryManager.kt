package com.garmin.android.apps.golf.deviceInteraction

import java.util.Observable

class DeviceBatteryManager : Observable() {

    companion object {

        /**
         * The shared manager; null until the first battery updater makes it.
         */
        var instance: DeviceBatteryManager? = null
    }
}
