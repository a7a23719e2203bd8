package com.garmin.android.apps.golf.datastore.pref

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Top-level delegate keeps one instance per process; a second DataStore on this file fails.
 */
val Context.passcodeRequiredDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "passcode_required"
)
