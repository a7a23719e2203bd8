/*
 * Presents a Preferences flow as a Boolean satellite update-available flow. A new upstream
 * collection starts on every collect call, and ForceSatelliteUpdateAvailableCollector performs the
 * key lookup.
 */
package com.garmin.android.apps.golf.datastore.pref

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ForceSatelliteUpdateAvailableFlow(
    private val flow: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(
        collector: FlowCollector<Boolean>,
    ) {
        flow.collect(
            ForceSatelliteUpdateAvailableCollector(
                unsafeFlow = collector,
            ),
        )
    }

}
