package com.garmin.android.apps.golf.deviceInteraction

import java.util.Observable

class DeviceBatteryManager : Observable() {

    companion object {

        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException.
         */
        lateinit var instance: DeviceBatteryManager
    }
}
