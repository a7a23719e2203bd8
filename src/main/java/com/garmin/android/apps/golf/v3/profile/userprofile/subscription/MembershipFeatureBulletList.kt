package com.garmin.android.apps.golf.v3.profile.userprofile.subscription

/**
 * Cell with a bullet list of strings
 */
data class MembershipFeatureBulletList(
    val strings: List<String>,
) : MembershipFeatureContentItem
