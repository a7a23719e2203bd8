/*
 * Stores two video playback settings, looping and speed, in a Preferences DataStore file. Reads
 * are exposed as Flows that map each stored snapshot to a value, with a default when the key is
 * absent. Writes go through suspend functions that update one key in a single edit, which the
 * Flows then emit.
 */
package com.garmin.android.apps.golf.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.warn
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Suppress("IO_FILE_USAGE")
class SolriNoDataStoreHelper(context: Context) {

    companion object {
        private const val TAG = "SolriNoDataStoreHelper"

        private const val DATA_STORE_DRIVING_RANGE_FILE_NAME = "driving_range.pb"

        /**
         * The preferencesDataStore delegate keeps one DataStore per file name in the process, so
         * every helper instance shares this store.
         */
        val Context.solriNoDataStore: DataStore<Preferences> by preferencesDataStore(
            name = DATA_STORE_DRIVING_RANGE_FILE_NAME
        )

        private val playbackLoopEnabledKey = booleanPreferencesKey(
            name = "pref_key_playback_loop_enabled"
        )
        private val playbackSpeedKey = floatPreferencesKey(
            name = "pref_key_playback_speed"
        )
    }

    private val gson by lazy { Gson() }

    private val dataStore: DataStore<Preferences> = context.solriNoDataStore

    // Looping is enabled unless it was explicitly turned off
    val videoPlaybackLoopEnabled: Flow<Boolean> =
        dataStore.data
            .map { preferences ->
                preferences[playbackLoopEnabledKey] ?: true
            }

    /**
     * Speed falls back to 1f when nothing has been saved yet.
     */
    val videoPlaybackSpeed: Flow<Float> =
        dataStore.data
            .map { preferences ->
                preferences[playbackSpeedKey] ?: 1f
            }

    /**
     * Returns the default when str is null and also when Gson throws. The reified T lets the
     * anonymous TypeToken capture List<T> for Gson. The !! turns a null parse result into an
     * exception, which also leads to the default.
     */
    private inline fun <reified T> deSerializeList(
        str: String?,
        default: List<T> = emptyList()
    ): List<T> =
        str?.let {
            try {
                gson.fromJson<List<T>>(it, object : TypeToken<List<T>>() {}.type)!!
            } catch (e: Exception) {
                warn(TAG, "Cannot deserialize list. Fallback to the default value = $default")
                default
            }
        } ?: run {
            debug(TAG, "Null string. Fallback to the default value = $default")
            default
        }

    private fun <T> serializeData(data: T): String = gson.toJson(data)

    /**
     * edit applies the change atomically and suspends until it is persisted.
     */
    suspend fun setVideoPlaybackLoop(enabled: Boolean) {
        dataStore.edit { preferences ->
            preferences[playbackLoopEnabledKey] = enabled
        }
    }

    suspend fun setVideoPlaybackSpeed(speed: Float) {
        dataStore.edit { preferences ->
            preferences[playbackSpeedKey] = speed
        }
    }
}
