/*
 * Wraps a Preferences flow so that collectors receive only the green-contour download-failure
 * Boolean. Each collect call starts its own upstream collection, and
 * ForceGreenContourDownloadFailureCollector does the mapping.
 */
package com.garmin.android.apps.golf.datastore.pref

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ForceGreenContourDownloadFailureFlow(
    private val flow: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(
        collector: FlowCollector<Boolean>,
    ) {
        flow.collect(
            ForceGreenContourDownloadFailureCollector(
                unsafeFlow = collector,
            ),
        )
    }

}
