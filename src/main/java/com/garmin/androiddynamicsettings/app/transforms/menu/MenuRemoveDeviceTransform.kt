package com.garmin.androiddynamicsettings.app.transforms.menu

import android.content.Context

/**
 * Menu item that removes a device.
 */
abstract class MenuRemoveDeviceTransform(context: Context) : MenuItemTransform(context) {

    abstract fun removeDevice()

}
