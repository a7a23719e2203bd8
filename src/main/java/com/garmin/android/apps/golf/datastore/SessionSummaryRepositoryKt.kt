/*
 * Gives every Context one shared Preferences DataStore named sessionSummarySettings, suitable for
 * constructing SessionSummaryRepository.
 */
@file:JvmName("SessionSummaryRepositoryKt")

package com.garmin.android.apps.golf.datastore

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val Context.sessionSummaryDataStore by preferencesDataStore(name = "sessionSummarySettings")
