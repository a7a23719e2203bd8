/*
 * Pairs an invited player's display name with an optional profile image URL.
 */
package com.garmin.android.apps.golf.v3.activity.data

data class InvitedPlayerData(val profileImageUrl: String?, val playerName: String)
