package com.garmin.realtimesettings.app.util

class DeviceUtil {

    /**
     * Each instance creates its own logger tagged "DeviceUtil".
     */
    private val log = LogUtil("DeviceUtil")


}
