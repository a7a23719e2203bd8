/*
 * Immutable record of one badge's full detail: its earn count and viewed flag, an optional course,
 * scorecard and earned time, and its related badges.
 */
package com.garmin.android.apps.golf.v3.badge.data

import org.joda.time.DateTime

data class BadgeDetail(
    val id: Int,
    val name: String,
    val imageUrl: String?,
    val badgeLimitCount: Int,
    val points: Int,
    val timesEarned: Int,
    val isViewed: Boolean,
    val description: String?,
    val associatedCourseName: String?,
    val associatedScorecardId: String?,
    val earnedDateTime: DateTime?,
    val relatedBadges: List<RelatedBadge>
)
