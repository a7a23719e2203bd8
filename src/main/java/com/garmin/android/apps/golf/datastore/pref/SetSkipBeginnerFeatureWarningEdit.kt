/*
 * Writes the skip-beginner-warning flag into a MutablePreferences, such as one inside a DataStore
 * edit block.
 */
package com.garmin.android.apps.golf.datastore.pref

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setSkipBeginnerFeatureWarning(skip: Boolean) {
    set(
        key = SettingsDataStore.skipBeginnerFeatureWarningKey,
        value = skip
    )
}
