@file:JvmName("StartActivityDataStoreKt")

package com.garmin.android.apps.golf.datastore.pref

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

// Define the DataStore for the Start Activity screen
val Context.startActivityDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "start_activity",
)
