/*
 * Main-thread callbacks for a shared device being added or removed, identified by unit ID and
 * product number, with a fromOtherApp flag.
 */
package com.garmin.device.sharing.management.broadcasts

import androidx.annotation.MainThread

interface SharedDeviceBroadcastListener {

    @MainThread
    fun onNewDeviceAdded(unitId: Long, productNumber: String, fromOtherApp: Boolean)

    @MainThread
    fun onDeviceRemoved(unitId: Long, productNumber: String, fromOtherApp: Boolean)

}
