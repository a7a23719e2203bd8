/*
 * Sealed parent of the sheet's cell kinds, bullet lists and links.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile.subscription

sealed interface MembershipFeatureContentItem
