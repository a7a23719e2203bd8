/*
 * Exposes a Preferences stream as a Boolean stream. Each collect subscribes to the upstream flow
 * and routes every snapshot through BypassSubscriptionDeviceRegistrationCollector into the
 * caller's collector.
 */
package com.garmin.android.apps.golf.datastore.pref

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BypassSubscriptionDeviceRegistrationFlow(
    private val flow: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(
        collector: FlowCollector<Boolean>,
    ) {
        flow.collect(
            BypassSubscriptionDeviceRegistrationCollector(
                unsafeFlow = collector,
            ),
        )
    }
    
}
