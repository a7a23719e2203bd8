/*
 * Reads and writes one string preference, badgeTranslation, in badgeTranslationDataStore through
 * two companion functions, so callers need only a Context.
 */
package com.garmin.android.apps.golf.datastore.pref

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.garmin.android.apps.golf.util.error
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class BadgeTranslationDataStore {

    companion object {
        const val TAG = "BadgeTranslationDataStore"

        val badgeTranslationKey = stringPreferencesKey("badgeTranslation")

        fun badgeTranslation(
            context: Context
        ): Flow<String> {
            // An absent key is emitted as an empty string, and a failure while setting up the flow
            // is logged and replaced by a one-value flow of an empty string.
            return try {
                context.badgeTranslationDataStore.data
                    .map { preferences ->
                        preferences[badgeTranslationKey] ?: ""
                    }
            } catch (e: Exception) {
                error(TAG, "badgeTranslation: failed to get data: $e")
                flowOf("")
            }
        }

        /**
         * Replaces the stored value in one edit; any exception is logged and swallowed, so callers
         * get no signal that the write failed.
         */
        suspend fun badgeTranslationSet(context: Context, newValue: String) {
            try {
                context.badgeTranslationDataStore.edit { preferences ->
                    preferences[badgeTranslationKey] = newValue
                }
            } catch (e: Exception) {
                error(TAG, "badgeTranslation: failed to set data: $e")
            }
        }
    }
}
