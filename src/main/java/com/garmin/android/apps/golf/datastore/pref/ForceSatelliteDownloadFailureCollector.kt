/*
 * Reads the satellite download-failure key from each incoming Preferences and emits its value, or
 * false when the key is absent. Inputs must really be Preferences.
 */
package com.garmin.android.apps.golf.datastore.pref

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ForceSatelliteDownloadFailureCollector<T>(private val unsafeFlow: FlowCollector<Boolean>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        unsafeFlow.emit(value = (value as Preferences)[SettingsDataStore.forceSatelliteDownloadFailureKey] ?: false)
    }
}
