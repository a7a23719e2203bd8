/*
 * Adapts a stream of Preferences snapshots into last-dismissal dates: each snapshot's stored
 * millisecond value becomes a UTC DateTime, or null when the key is unset, and is forwarded
 * downstream.
 */
package com.garmin.android.apps.golf.datastore.pref

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class LastBeginnerAlertDismissalDateCollector(
    private val collector: FlowCollector<DateTime?>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val timestamp = value[SettingsDataStore.lastBeginnerAlertDismissalDateMs]
        val dateTime = timestamp?.let { DateTime(it, DateTimeZone.UTC) }
        collector.emit(dateTime)
    }
}
