package com.garmin.android.apps.golf.v3.badge.repository

import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.datastore.pref.BadgeTranslationDataStore
import com.garmin.android.apps.golf.util.KLanguageUtil
import com.garmin.android.apps.golf.v3.badge.data.BadgeLocalizationFile
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json

class BadgeTranslationsDateSource {

    /**
     * Returns the stored file only when it is non-blank and its language code matches the current
     * language suffix; otherwise null.
     */
    suspend fun getCachedLanguageFile(): BadgeLocalizationFile? {
        BadgeTranslationDataStore.badgeTranslation(GarminGolfApplication.getAppContext())
            .first()
            .takeIf { it.isNotBlank() }
            ?.let {
                val value = Json.decodeFromString(BadgeLocalizationFile.serializer(), it)
                if (value.languageCode == KLanguageUtil.getLanguageSuffix()){
                    return value
                }
            }
        return null
    }

    suspend fun getLocalTranslationMap(): Map<String, String> {
        // Each line splits at its first "=" only, so "a = b=c" maps "a" to "b=c". A line without
        // "=" is skipped, and a repeated key keeps its last value.
        return getCachedLanguageFile()?.localizedText
            ?.lineSequence()
            ?.filter { it.contains("=") }
            ?.map { line ->
                val (key, value) = line.split("=", ignoreCase = false, limit = 2)
                key.trim() to value.trim()
            }?.toMap() ?: emptyMap()
    }
}
