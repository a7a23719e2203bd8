/*
 * Exposes a Preferences flow as a flow of last-dismissal dates, and each collect wraps the
 * downstream collector in LastBeginnerAlertDismissalDateCollector, so every upstream snapshot
 * yields one date, repeats included.
 */
package com.garmin.android.apps.golf.datastore.pref

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.DateTime

class LastBeginnerAlertDismissalDateFlow(private val upstream: Flow<Preferences>) : Flow<DateTime?> {
    override suspend fun collect(collector: FlowCollector<DateTime?>) {
        return upstream.collect(LastBeginnerAlertDismissalDateCollector(collector))
    }
}
