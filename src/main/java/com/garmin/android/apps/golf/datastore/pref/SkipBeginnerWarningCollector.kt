/*
 * Maps each Preferences snapshot to the skip-beginner-warning flag, treating an unset key as
 * false, and passes it to the wrapped collector.
 */
package com.garmin.android.apps.golf.datastore.pref

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SkipBeginnerWarningCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[SettingsDataStore.skipBeginnerFeatureWarningKey] ?: false)
    }
}
