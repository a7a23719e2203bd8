/*
 * Declares the shared Preferences DataStore named badgeTranslation that BadgeTranslationDataStore
 * reads and writes through a Context.
 */
@file:JvmName("BadgeTranslationDataStoreKt")

package com.garmin.android.apps.golf.datastore.pref

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val Context.badgeTranslationDataStore by preferencesDataStore(name = "badgeTranslation")
