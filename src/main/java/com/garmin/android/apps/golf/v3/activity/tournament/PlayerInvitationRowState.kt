package com.garmin.android.apps.golf.v3.activity.tournament

/** Trailing control of a player row: invite button, invited button, or the leader menu. */
enum class PlayerInvitationRowState {
    AddFriend,
    Invited,
    Leader
}
