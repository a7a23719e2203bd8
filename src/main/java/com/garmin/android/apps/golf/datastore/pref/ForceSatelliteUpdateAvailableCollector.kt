/*
 * Extracts the satellite update-available flag from every Preferences emission and passes it on,
 * or false when the key is unset. Inputs must be Preferences.
 */
package com.garmin.android.apps.golf.datastore.pref

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ForceSatelliteUpdateAvailableCollector<T>(private val unsafeFlow: FlowCollector<Boolean>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        unsafeFlow.emit(value = (value as Preferences)[SettingsDataStore.forceSatelliteUpdateAvailableKey] ?: false)
    }
}
