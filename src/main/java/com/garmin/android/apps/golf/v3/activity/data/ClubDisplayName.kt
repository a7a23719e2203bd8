package com.garmin.android.apps.golf.v3.activity.data

/**
 * Simple data class for a club's display name.
 */
data class ClubDisplayName(
    val id: Long,
    val name: String,
    val description: String,
)
