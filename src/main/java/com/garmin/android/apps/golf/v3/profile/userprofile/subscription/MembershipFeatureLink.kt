package com.garmin.android.apps.golf.v3.profile.userprofile.subscription

/**
 * Cell with text that is a clickable link
 */
data class MembershipFeatureLink(
    val text: String,
    val onClick: () -> Unit,
) : MembershipFeatureContentItem
