/*
 * Deletes the leaderboard-data flag from the settings DataStore inside a single edit transaction.
 * Removing a key that is already absent leaves the stored preferences unchanged.
 */
package com.garmin.android.apps.golf.datastore.pref

import android.content.Context
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.clearAccountRelatedSettings(
    context: Context,
) {
    context.settingsDataStore.edit { settingPrefs ->
        settingPrefs.remove(SettingsDataStore.hasLeaderboardDataKey)
    }
}
