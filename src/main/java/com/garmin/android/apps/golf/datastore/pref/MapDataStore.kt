/*
 * Persists the last chosen map type and green contour option as enum names in the "map"
 * Preferences DataStore and exposes them as flows. Readers turn each Preferences snapshot into an
 * enum, falling back to the default when the key is absent or the stored name matches no constant.
 * Writers store newValue.name under the same key, so the read side's valueOf round-trips it. Write
 * failures are logged under TAG and swallowed, so callers get no signal that a write was lost.
 */
package com.garmin.android.apps.golf.datastore.pref

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.v3.activity.enums.MapSettingGreenContourOption
import com.garmin.android.apps.golf.v3.activity.enums.MapSettingMapTypeOption
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class MapDataStore {
    companion object {
        const val TAG = "MapDataStore"

        /**
         * Keys hold the enum's name string rather than an ordinal, so reordering constants does
         * not change what a stored value means.
         */
        private val lastUsedMapTypeOptionKey = stringPreferencesKey("lastUsedMapTypeOption")
        val LAST_USED_MAP_TYPE_OPTION_DEFAULT: MapSettingMapTypeOption = MapSettingMapTypeOption.COURSEVIEW

        private val lastUsedGreenContourOptionKey = stringPreferencesKey("lastUsedGreenContourOption")
        val LAST_USED_GREEN_CONTOUR_OPTION_DEFAULT: MapSettingGreenContourOption = MapSettingGreenContourOption.DEFAULT

        /**
         * Emits a new value each time the DataStore data changes; for example a stored "FOO" makes
         * valueOf throw, and runCatching turns that into COURSEVIEW.
         */
        fun lastUsedMapTypeOption(context: Context): Flow<MapSettingMapTypeOption> =
            try {
                context.mapDataStore.data
                    .map { preferences ->
                        preferences[lastUsedMapTypeOptionKey]?.let { name ->
                            runCatching {
                                MapSettingMapTypeOption.valueOf(name)
                            }.getOrDefault(LAST_USED_MAP_TYPE_OPTION_DEFAULT)
                        } ?: LAST_USED_MAP_TYPE_OPTION_DEFAULT
                    }
            } catch (e: Exception) {
                error(TAG, "lastUsedMapTypeOption: failed to get data: $e")
                flowOf(LAST_USED_MAP_TYPE_OPTION_DEFAULT)
            }

        /**
         * Suspends until the edit has been applied, and any exception is logged rather than
         * rethrown to the caller.
         */
        suspend fun lastUsedMapTypeOptionSet(context: Context, newValue: MapSettingMapTypeOption) {
            try {
                context.mapDataStore.edit { preferences ->
                    preferences[lastUsedMapTypeOptionKey] = newValue.name
                }
            } catch (e: Exception) {
                error(TAG, "lastUsedMapTypeOptionSet: failed to set data: $e")
            }
        }

        /**
         * Uses the same decoding as the map type flow, defaulting to
         * MapSettingGreenContourOption.DEFAULT for a missing or unknown name.
         */
        fun lastUsedGreenContourOption(context: Context): Flow<MapSettingGreenContourOption> =
            try {
                context.mapDataStore.data
                    .map { preferences ->
                        preferences[lastUsedGreenContourOptionKey]?.let { name ->
                            runCatching {
                                MapSettingGreenContourOption.valueOf(name)
                            }.getOrDefault(LAST_USED_GREEN_CONTOUR_OPTION_DEFAULT)
                        } ?: LAST_USED_GREEN_CONTOUR_OPTION_DEFAULT
                    }
            } catch (e: Exception) {
                error(TAG, "lastUsedGreenContourOption: failed to get data: $e")
                flowOf(LAST_USED_GREEN_CONTOUR_OPTION_DEFAULT)
            }

        suspend fun lastUsedGreenContourOptionSet(context: Context, newValue: MapSettingGreenContourOption) {
            try {
                context.mapDataStore.edit { preferences ->
                    preferences[lastUsedGreenContourOptionKey] = newValue.name
                }
            } catch (e: Exception) {
                error(TAG, "lastUsedGreenContourOptionSet: failed to set data: $e")
            }
        }
    }
}
