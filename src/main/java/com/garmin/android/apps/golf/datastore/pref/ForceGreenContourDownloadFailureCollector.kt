/*
 * Converts each Preferences snapshot into the green-contour download-failure flag and forwards it
 * downstream. A missing key becomes false, and any non-Preferences value throws
 * ClassCastException.
 */
package com.garmin.android.apps.golf.datastore.pref

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ForceGreenContourDownloadFailureCollector<T>(private val unsafeFlow: FlowCollector<Boolean>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        unsafeFlow.emit(value = (value as Preferences)[SettingsDataStore.forceGreenContourDownloadFailureKey] ?: false)
    }
}
