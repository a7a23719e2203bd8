package com.garmin.android.apps.golf.datastore.pref

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate keeps one DataStore for this file; never open another with this name.
 */
val Context.settingsDataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")
