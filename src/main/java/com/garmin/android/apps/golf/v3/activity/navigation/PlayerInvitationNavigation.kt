/*
 * Builds the invite-player route; a null argument becomes the text "null", which parses back to
 * null.
 */
package com.garmin.android.apps.golf.v3.activity.navigation

import androidx.navigation.NavController

fun NavController.navigateToInvitePlayer(leaderboardId: Long?, numOfInvitee: Int?) {
    navigate("invite_player_route/${leaderboardId}/${numOfInvitee}")
}
