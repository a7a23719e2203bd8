/*
 * Attaches to Context a single shared Preferences DataStore stored under the name activity_round.
 */
@file:JvmName("ActivityRoundDataStoreKt")

package com.garmin.android.apps.golf.datastore.pref

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val Context.activityRoundDataStore by preferencesDataStore(name = "activity_round")
