/*
 * Requests a device sync through the golf service, handing any thrown Exception to a_2.v rather
 * than propagating it.
 */
package com.garmin.android.apps.connectmobile.gfdi.protobuf

import androidx.documentfile.provider.a_2

import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.util.GolfServiceCompat

suspend fun syncNow() = try {
    GolfServiceCompat.getGdi(GarminGolfApplication.appContext).requestSync()
} catch (x: Exception) {
    a_2.v(x, "Failed to requestSync", "SyncUtil")
}
