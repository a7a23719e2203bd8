/*
 * Immutable badge record in which imageUrl and description may be null.
 */
package com.garmin.android.apps.golf.v3.badge.data

data class AvailableBadge(
    val id: Int,
    val name: String,
    val imageUrl: String?,
    val badgeLimitCount: Int,
    val points: Int,
    val description: String?
)
