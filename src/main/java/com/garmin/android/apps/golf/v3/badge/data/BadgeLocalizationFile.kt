/*
 * Serializable holder of localized text, its language code and its update date, all kept as
 * strings.
 */
package com.garmin.android.apps.golf.v3.badge.data

import kotlinx.serialization.Serializable

@Serializable
data class BadgeLocalizationFile(
    val localizedText: String,
    val updatedDate: String,
    val languageCode: String
)
