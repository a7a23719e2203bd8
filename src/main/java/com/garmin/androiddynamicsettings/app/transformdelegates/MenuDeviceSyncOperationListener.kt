package com.garmin.androiddynamicsettings.app.transformdelegates

/**
 * The only member, onDispose, is called when the object is disposed of.
 */
interface MenuDeviceSyncOperationListener {
    /**
     * Dispose of the object
     */
    fun onDispose()
}
