/*
 * Reads and writes three boolean settings through Preferences DataStore instances reached as
 * extension properties on Context. Each getter maps the store's data flow to one key and uses the
 * matching default when that key is absent. Each suspend setter writes one key inside an edit
 * transaction. The keep-device-sheet and tournament values live in activityRoundDataStore, while
 * the beginner value lives in startActivityDataStore. Exceptions are caught, and the getters then
 * fall back to a flow of false.
 */
package com.garmin.android.apps.golf.datastore.pref

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.documentfile.provider.a_2
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class ActiveRoundDataStore {
    companion object {
        const val TAG = "ActiveRoundDataStore"

        //  Defaults
        const val SHOULD_SHOW_KEEP_DEVICE_ON_SHEET_DEFAULT = true
        const val BEGINNER_FEATURES_ENABLED_DEFAULT = false
        const val TOURNAMENT_MODE_DEFAULT = false

        //  Keys
        private val beginnerFeaturesEnabledKey = booleanPreferencesKey("beginnerFeaturesEnabled")
        private val tournamentModeKey = booleanPreferencesKey("tournamentMode")
        /**
         * Stored under the name seenKeepDeviceOnSheet, so changing that string would leave values
         * already saved on devices unread.
         */
        private val shouldShowKeepDeviceOnSheetKey = booleanPreferencesKey("seenKeepDeviceOnSheet")


        fun getShouldShowKeepDeviceOnSheet(context: Context) = try {
            // The flow emits on every store change, so collectors see later writes from
            // setShouldShowKeepDeviceOnSheet; a key that was never written yields true.
            context.activityRoundDataStore.data.map { preferences ->
                preferences[shouldShowKeepDeviceOnSheetKey]
                    ?: SHOULD_SHOW_KEEP_DEVICE_ON_SHEET_DEFAULT
            }
        } catch (e: Exception) {
            a_2.v(e, "getSeenKeepDeviceOnSheet: failed to get data: ", TAG)
            // On failure the fallback emits a single false, not the true default.
            flowOf(false)
        }

        suspend fun setShouldShowKeepDeviceOnSheet(context: Context, newValue: Boolean) {
            try {
                // edit applies the change atomically and suspends until it is persisted; a caught
                // failure keeps the old value and is only logged.
                context.activityRoundDataStore.edit { preferences ->
                    preferences[shouldShowKeepDeviceOnSheetKey] = newValue
                }
            } catch (e: Exception) {
                a_2.v(e, "setSeenKeepDeviceOnSheet: failed to set data ", TAG)
            }
        }

        fun tournamentMode(context: Context) = try {
            context.activityRoundDataStore.data.map { preferences ->
                preferences[tournamentModeKey]
                    ?: TOURNAMENT_MODE_DEFAULT
            }
        } catch (e: Exception) {
            // Unlike the other getters, this failure path returns false without logging.
            flowOf(false)
        }

        suspend fun tournamentModeSet(context: Context, newValue: Boolean) {
            try {
                context.activityRoundDataStore.edit { preferences ->
                    preferences[tournamentModeKey] = newValue
                }
            } catch (e: Exception) {
                a_2.v(e, "tournamentModeSet: failed to set data: ", TAG)
            }
        }

        fun beginnerFeaturesEnabled(context: Context) = try {
            // Reads from startActivityDataStore rather than the store used above, so the value
            // must be written through beginnerFeaturesEnabledSet to land in the same store.
            context.startActivityDataStore.data.map { preferences ->
                preferences[beginnerFeaturesEnabledKey]
                    ?: BEGINNER_FEATURES_ENABLED_DEFAULT
            }
        } catch (e: Exception) {
            a_2.v(e, "beginnerFeaturesEnabled: failed to get data: ", "StartActivityDataStore")
            flowOf(false)
        }

        suspend fun beginnerFeaturesEnabledSet(context: Context, newValue: Boolean) {
            try {
                context.startActivityDataStore.edit { preferences ->
                    preferences[beginnerFeaturesEnabledKey] = newValue
                }
            } catch (e: Exception) {
                // Logs under the StartActivityDataStore label instead of TAG, matching the store
                // this setter writes.
                a_2.v(
                    e,
                    "beginnerFeaturesEnabledSet: failed to set data: ",
                    "StartActivityDataStore"
                )
            }
        }
    }
}
