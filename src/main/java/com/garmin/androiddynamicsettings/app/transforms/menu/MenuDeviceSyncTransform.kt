package com.garmin.androiddynamicsettings.app.transforms.menu

/**
 * Menu item that runs device sync; it is built with no Context.
 */
abstract class MenuDeviceSyncTransform: MenuItemTransform(null) {

    abstract fun isSyncEnabled():Boolean

    abstract fun isSyncing():Boolean

    abstract fun startSync()

    abstract fun cancelSync()

}
