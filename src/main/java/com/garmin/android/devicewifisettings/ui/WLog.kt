package com.garmin.android.devicewifisettings.ui

import com.garmin.glogger.Glogger

/** Log of the Wi-Fi setup screens, under the library's "WifiSetupLib" logger. */
internal object WLog {
    fun w(message: String) {
        Glogger.getLogbackLogger("WifiSetupLib").warn(message)
    }
}
