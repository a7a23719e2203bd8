package com.garmin.androiddynamicsettings.app.transforms.menu

import android.content.Context
import com.garmin.androiddynamicsettings.app.transformdelegates.MenuDeviceSyncOperationListener

/**
 * Menu item that runs device sync.
 */
abstract class MenuDeviceSyncTransform(context: Context): MenuItemTransform(context) {

    abstract fun isSyncEnabled():Boolean

    abstract fun isSyncing():Boolean

    abstract fun startSync()

    abstract fun cancelSync()

    /** Hands the transform the menu view that shows the sync; the base transform keeps none. */
    open fun registerListener(listener: MenuDeviceSyncOperationListener) {}

}
