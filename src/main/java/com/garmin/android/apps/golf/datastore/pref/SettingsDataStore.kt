/*
 * Wraps one Preferences DataStore named settings, exposing stored flags as Flows mapped from its
 * data stream and writing them through edit, which applies each change as an atomic
 * read-modify-write. An instance serves beginner-banner state: the skip flag, the last dismissal
 * time, and a banner decision that combines that time with a caller's scorecard date. Companion
 * functions take a Context and reach the same store through the extension property to read and
 * write the drag-and-drop, leaderboard, account-notice and forced-failure flags. Unset keys read
 * as false, or as 0 ms for the dismissal time.
 */
package com.garmin.android.apps.golf.datastore.pref

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import androidx.documentfile.provider.a_2
import com.garmin.android.apps.golf.util.error
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/**
 * The preferencesDataStore delegate builds the DataStore once and returns the same instance
 * afterwards, so instances and companion helpers all share one store.
 */
val Context.settingsDataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

class SettingsDataStore(context: Context) {

    private val dataStore: DataStore<Preferences> = context.settingsDataStore

    // An unset key reads as false, and distinctUntilChanged drops snapshots where only other keys
    // changed.
    val skipBeginnerFeatureWarning: Flow<Boolean> = dataStore.data.map { preferences ->
        preferences[skipBeginnerFeatureWarningKey] ?: false
    }.distinctUntilChanged()
    // An unset value becomes 0 ms, the epoch, so a never-dismissed alert counts as dismissed long
    // ago and does not block the banner. Only comparisons against now use this value, so the zone
    // the DateTime is built in does not affect the result.
    private val lastBeginnerAlertDismissalDate: Flow<DateTime> = dataStore.data.map { preferences ->
        DateTime(preferences[lastBeginnerAlertDismissalDateMs] ?: 0L)
    }.distinctUntilChanged()

    /**
     * Emits true if the beginner banner should be shown for the given last JR scorecard date.
     */
    fun needsBeginnerBanner(lastJrScorecardDateString: String?): Flow<Boolean> {

        // A null date means no banner, via the flowOf(false) below.
        if (lastJrScorecardDateString != null) {

            // Any parse failure is passed to error and turned into null, which also ends in
            // flowOf(false).
            val lastJrScorecardDate = try {
                DateTime.parse(lastJrScorecardDateString)
            } catch (ex: Exception) {
                error(TAG, "needsBeginnerBanner: Incorrect date format: $lastJrScorecardDateString. $ex.")
                null
            }

            if (lastJrScorecardDate != null) {
                // True while the scorecard is under a month old and the last dismissal is over a
                // day old. Example: a scorecard from 10 days ago with a dismissal 2 days ago gives
                // true, while a dismissal 3 hours ago gives false. Now is read only when a
                // dismissal value arrives, so the result does not change by itself as time passes.
                return lastBeginnerAlertDismissalDate.map { dismissalDate ->
                    lastJrScorecardDate.plusMonths(1).isAfterNow && dismissalDate.plusDays(1).isBeforeNow
                }.distinctUntilChanged()
            }
        }

        return flowOf(false)
    }

    // Stores epoch milliseconds, which carry no zone, and readers rebuild the DateTime from this
    // long.
    suspend fun setLastBeginnerAlertDismissalDate(date: DateTime) {
        dataStore.edit { preferences ->
            preferences[lastBeginnerAlertDismissalDateMs] = date.millis
        }
    }

    // Same write as the MutablePreferences extension, wrapped in its own edit transaction.
    suspend fun setSkipBeginnerFeatureWarning(skip: Boolean) {
        dataStore.edit { preferences ->
            preferences[skipBeginnerFeatureWarningKey] = skip
        }
    }

    companion object {
        const val TAG = "SettingsDataStore"

        /**
         * Fallbacks used when a flag key is unset or, in the companion readers, when building the
         * flow throws.
         */
        const val DRAG_AND_DROP_ENABLED_DEFAULT = false
        internal const val BYPASS_SUBSCRIPTION_DEVICE_REGISTRATION_DEFAULT = false

        const val FORCE_SATELLITE_DOWNLOAD_FAILURE_DEFAULT = false
        private const val FORCE_SATELLITE_UPDATE_AVAILABLE_DEFAULT = false
        private const val FORCE_GREEN_CONTOUR_DOWNLOAD_FAILURE_DEFAULT  = false

        /**
         * The key strings are what is stored on disk, so renaming one makes previously saved
         * values unreadable under the new name.
         */
        val accessibleDragAndDropKey: Preferences.Key<Boolean> = booleanPreferencesKey("accessibleDragAndDrop")

        val hasLeaderboardDataKey: Preferences.Key<Boolean> = booleanPreferencesKey("hasLeaderboardData")

        val hasSeenManagingAccountNoticeKey: Preferences.Key<Boolean> = booleanPreferencesKey("hasSeenManagingAccountNotice")

        val forceSatelliteDownloadFailureKey: Preferences.Key<Boolean> = booleanPreferencesKey("forceSatelliteDownloadFailure")

        internal val forceSatelliteUpdateAvailableKey = booleanPreferencesKey("forceSatelliteUpdateAvailable")

        internal val forceGreenContourDownloadFailureKey = booleanPreferencesKey("forceGreenContourDownloadFailure")

        internal val bypassSubscriptionDeviceRegistrationKey = booleanPreferencesKey("bypassSubscriptionDeviceRegistration")

        /**
         * Holds epoch milliseconds and is read here and by
         * LastBeginnerAlertDismissalDateCollector, which converts the value to UTC.
         */
        internal val lastBeginnerAlertDismissalDateMs = longPreferencesKey("lastBeginnerAlertDismissalDateMs")

        internal val skipBeginnerFeatureWarningKey = booleanPreferencesKey("skipBeginnerFeatureWarning")

        /**
         * Launches in GlobalScope and returns at once, so callers cannot wait for the removal, and
         * the edit is not cancelled with any caller's scope. The removed keys read as false
         * afterwards.
         */
        fun clearAccountRelatedSettings(context: Context) {
            GlobalScope.launch {
                context.settingsDataStore.edit { preferences ->
                    preferences.remove(hasLeaderboardDataKey)
                    preferences.remove(hasSeenManagingAccountNoticeKey)
                }
            }
        }

        /**
         * The try only guards building the flow, because map is lazy, so read failures during
         * collection go to the collector instead of this catch. Every snapshot is emitted with no
         * duplicate filtering.
         */
        fun dragAndDropEnabled(context: Context): Flow<Boolean> {
            return try {
                context.settingsDataStore.data.map { preferences ->
                    preferences[accessibleDragAndDropKey] ?: DRAG_AND_DROP_ENABLED_DEFAULT
                }
            } catch (e: Exception) {
                a_2.v(e, "dragAndDropEnabled: failed to get data: ", TAG)
                flowOf(DRAG_AND_DROP_ENABLED_DEFAULT)
            }
        }

        /**
         * Follows dragAndDropEnabled: an unset key reads as its default, and the catch covers flow
         * construction only.
         */
        fun bypassSubscriptionDeviceRegistration(context: Context): Flow<Boolean> {
            return try {
                context.settingsDataStore.data.map { preferences ->
                    preferences[bypassSubscriptionDeviceRegistrationKey] ?: BYPASS_SUBSCRIPTION_DEVICE_REGISTRATION_DEFAULT
                }
            } catch (e: Exception) {
                a_2.v(e, "bypassSubscriptionDeviceRegistration: failed to get data: ", TAG)
                flowOf(BYPASS_SUBSCRIPTION_DEVICE_REGISTRATION_DEFAULT)
            }
        }

        fun forceSatelliteDownloadFailure(context: Context): Flow<Boolean> {
            return try {
                context.settingsDataStore.data.map { preferences ->
                    preferences[forceSatelliteDownloadFailureKey] ?: FORCE_SATELLITE_DOWNLOAD_FAILURE_DEFAULT
                }
            } catch (e: Exception) {
                a_2.v(e, "forceSatelliteDownloadFailure: failed to get data: ", TAG)
                flowOf(FORCE_SATELLITE_DOWNLOAD_FAILURE_DEFAULT)
            }
        }

        fun forceSatelliteUpdateAvailable(context: Context): Flow<Boolean> {
            return try {
                context.settingsDataStore.data.map { preferences ->
                    preferences[forceSatelliteUpdateAvailableKey] ?: FORCE_SATELLITE_UPDATE_AVAILABLE_DEFAULT
                }
            } catch (e: Exception) {
                a_2.v(e, "forceSatelliteUpdateAvailable: failed to get data: ", TAG)
                flowOf(FORCE_SATELLITE_UPDATE_AVAILABLE_DEFAULT)
            }
        }

        fun forceGreenContourDownloadFailure(context: Context): Flow<Boolean> {
            return try {
                context.settingsDataStore.data.map { preferences ->
                    preferences[forceGreenContourDownloadFailureKey] ?: FORCE_GREEN_CONTOUR_DOWNLOAD_FAILURE_DEFAULT
                }
            } catch (e: Exception) {
                a_2.v(e, "forceGreenContourDownloadFailure: failed to get data: ", TAG)
                flowOf(FORCE_GREEN_CONTOUR_DOWNLOAD_FAILURE_DEFAULT)
            }
        }

        /**
         * There is no try here, an unset key reads as false, and each store change re-emits.
         */
        fun hasSeenManagingAccountNotice(context: Context): Flow<Boolean> {
            return context.settingsDataStore.data.map { preferences ->
                preferences[hasSeenManagingAccountNoticeKey] ?: false
            }
        }

        /**
         * Cleared by clearAccountRelatedSettings, after which this emits false.
         */
        fun hasLeaderboardData(context: Context): Flow<Boolean> {
            return context.settingsDataStore.data.map { preferences ->
                preferences[hasLeaderboardDataKey] ?: false
            }
        }

        /**
         * edit suspends until the new value is persisted, and any failure is caught, so callers
         * get no signal that the write was lost.
         */
        suspend fun setBypassSubscriptionDeviceRegistration(context: Context, enabled: Boolean) {
            try {
                context.settingsDataStore.edit { preferences ->
                    preferences[bypassSubscriptionDeviceRegistrationKey] = enabled
                }
            } catch (e: Exception) {
                a_2.v(e, "bypassSubscriptionDeviceRegistration: failed to set data: ", TAG)
                // Nothing to do
            }
        }

        /**
         * Same swallow-on-failure write as setBypassSubscriptionDeviceRegistration.
         */
        suspend fun setForceGreenContourDownloadFailure(context: Context, enabled: Boolean) {
            try {
                context.settingsDataStore.edit { preferences ->
                    preferences[forceGreenContourDownloadFailureKey] = enabled
                }
            } catch (e: Exception) {
                a_2.v(e, "setForceGreenContourDownloadFailure: failed to set data: ", TAG)
                // Nothing to do
            }
        }

        suspend fun setForceSatelliteDownloadFailure(context: Context, enabled: Boolean) {
            try {
                context.settingsDataStore.edit { preferences ->
                    preferences[forceSatelliteDownloadFailureKey] = enabled
                }
            } catch (e: Exception) {
                a_2.v(e, "setForceSatelliteDownloadFailure: failed to set data: ", TAG)
                // Nothing to do
            }
        }

        suspend fun setForceSatelliteUpdateAvailable(context: Context, enabled: Boolean) {
            try {
                context.settingsDataStore.edit { preferences ->
                    preferences[forceSatelliteUpdateAvailableKey] = enabled
                }
            } catch (e: Exception) {
                a_2.v(e, "setForceSatelliteUpdateAvailable: failed to set data: ", TAG)
                // Nothing to do
            }
        }
    }

}
