/*
 * Turns a Preferences flow into a Boolean drag-and-drop flow. Collection is cold, so every collect
 * call subscribes upstream again and converts each snapshot through DragAndDropEnabledCollector.
 */
package com.garmin.android.apps.golf.datastore.pref

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DragAndDropEnabledFlow(
    private val flow: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(
        collector: FlowCollector<Boolean>,
    ) {
        flow.collect(
            DragAndDropEnabledCollector(
                unsafeFlow = collector,
            ),
        )
    }
    
}
