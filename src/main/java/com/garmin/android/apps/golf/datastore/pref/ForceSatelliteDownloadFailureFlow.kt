/*
 * Adapts a Preferences flow into a Boolean satellite download-failure flow. Each collect
 * subscribes upstream and passes every snapshot through ForceSatelliteDownloadFailureCollector
 * before it reaches the caller.
 */
package com.garmin.android.apps.golf.datastore.pref

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ForceSatelliteDownloadFailureFlow(
    private val flow: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(
        collector: FlowCollector<Boolean>,
    ) {
        flow.collect(
            ForceSatelliteDownloadFailureCollector(
                unsafeFlow = collector,
            ),
        )
    }

}
