/*
 * Keeps two boolean Start Activity settings in the Preferences DataStore exposed as
 * Context.startActivityDataStore, each with its own key, an initial value of true, a reading flow
 * and a suspending setter. Reads map every Preferences snapshot to the stored value, or to the
 * initial value when the key was never written. Setters run an edit transaction that changes only
 * their own key. Exceptions caught while building a flow yield a single-value flow of the initial
 * value, and exceptions caught while writing are not rethrown to the caller.
 */
package com.garmin.android.apps.golf.datastore.pref

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.documentfile.provider.a_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Defines preferences for the Start Activity screen.
 */
class StartActivityDataStore {
    companion object {
        /**
         * Passed to a_2.v by every catch block in this object.
         */
        const val TAG = "StartActivityDataStore"

        //#region Show Score

        internal val showScoreDefaultKey = booleanPreferencesKey("showScoreDefault")
        /**
         * Used whenever showScoreDefaultKey is absent, so a store never written by
         * showScoreDefaultSet reads true.
         */
        const val SHOW_SCORE_DEFAULT_INITIAL_VALUE = true

        /**
         * Flow of show score values
         */
        fun showScoreDefault(context: Context): Flow<Boolean> = try {
            // The map runs on each snapshot the DataStore emits, so collectors receive the new
            // value after a completed showScoreDefaultSet.
            context.startActivityDataStore.data.map { pref ->
                pref[showScoreDefaultKey] ?: SHOW_SCORE_DEFAULT_INITIAL_VALUE
            }
        } catch (e: Exception) {
            a_2.v(e, "showScoreDefault: failed to get data: ", TAG)
            flowOf(SHOW_SCORE_DEFAULT_INITIAL_VALUE)
        }

        /**
         * Suspend function to set show score default value
         */
        suspend fun showScoreDefaultSet(context: Context, newValue: Boolean) {
            try {
                // edit suspends until the change is written and leaves the other key untouched.
                context.startActivityDataStore.edit { pref ->
                    pref[showScoreDefaultKey] = newValue
                }
            } catch (e: Exception) {
                a_2.v(e, "showScoreDefaultSet: failed to set data: ", TAG)
            }
        }

        //#endregion

        //#region Include Scorecard in Stats

        internal val includeScorecardInStatsDefaultKey = booleanPreferencesKey("includeScorecardInStatsDefault")
        /**
         * Like the show score default, an unset includeScorecardInStatsDefaultKey reads true.
         */
        const val INCLUDE_SCORECARD_IN_STATS_DEFAULT_INITIAL_VALUE = true

        /**
         * Flow of include scorecard in stats default values
         */
        fun includeScorecardInStatsDefault(context: Context): Flow<Boolean> = try {
            context.startActivityDataStore.data.map { pref ->
                pref[includeScorecardInStatsDefaultKey] ?: INCLUDE_SCORECARD_IN_STATS_DEFAULT_INITIAL_VALUE
            }
        } catch (e: Exception) {
            a_2.v(e, "includeScorecardInStatsDefault: failed to get data: ", TAG)
            // Callers still get a flow here, but it emits true once and never tracks later writes.
            flowOf(INCLUDE_SCORECARD_IN_STATS_DEFAULT_INITIAL_VALUE)
        }

        /**
         * Suspend function to set include scorecard in stats default value
         */
        suspend fun includeScorecardInStatsDefaultSet(context: Context, newValue: Boolean) {
            try {
                context.startActivityDataStore.edit { pref ->
                    pref[includeScorecardInStatsDefaultKey] = newValue
                }
            } catch (e: Exception) {
                a_2.v(e, "includeScorecardInStatsDefaultSet: failed to set data: ", TAG)
            }
        }

        //#endregion
    }

}
