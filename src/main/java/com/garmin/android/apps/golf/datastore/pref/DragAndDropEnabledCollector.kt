/*
 * Maps each Preferences snapshot to the drag-and-drop flag and emits false when the key is unset.
 * A value that is not Preferences fails the cast.
 */
package com.garmin.android.apps.golf.datastore.pref

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class DragAndDropEnabledCollector<T>(private val unsafeFlow: FlowCollector<Boolean>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        unsafeFlow.emit(value =  (value as Preferences)[SettingsDataStore.accessibleDragAndDropKey] ?: false)
    }
}
