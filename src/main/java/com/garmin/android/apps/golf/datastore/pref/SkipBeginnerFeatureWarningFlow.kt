/*
 * Presents a Preferences flow as the skip-beginner-warning flag by collecting upstream through
 * SkipBeginnerWarningCollector, and without duplicate filtering unrelated key changes re-emit.
 */
package com.garmin.android.apps.golf.datastore.pref

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SkipBeginnerFeatureWarningFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        return upstream.collect(SkipBeginnerWarningCollector(collector))
    }
}
