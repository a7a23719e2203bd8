/*
 * Declares the Context-scoped Preferences DataStore backed by a file named "map", used by every
 * MapDataStore read and write.
 */
@file:JvmName("MapDataStoreKt")

package com.garmin.android.apps.golf.datastore.pref

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences

val Context.mapDataStore: DataStore<Preferences> by preferencesDataStore(name = "map")
