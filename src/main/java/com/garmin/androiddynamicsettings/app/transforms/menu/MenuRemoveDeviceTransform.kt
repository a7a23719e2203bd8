package com.garmin.androiddynamicsettings.app.transforms.menu

/**
 * Menu item that removes a device; it is built with no Context.
 */
abstract class MenuRemoveDeviceTransform : MenuItemTransform(null) {

    abstract fun removeDevice()

}
