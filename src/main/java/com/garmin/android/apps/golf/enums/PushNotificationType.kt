package com.garmin.android.apps.golf.enums

import androidx.annotation.StringRes
import com.garmin.android.apps.golf.GolfNotificationChannel
import com.garmin.android.apps.golf.R

/**
 * A notification the app posts from a push message or a device event: its title and text, the
 * channel it goes to, and its id (a new post of the same type replaces the earlier one).
 */
sealed class PushNotificationType(
    @StringRes val title: Int,
    @StringRes val content: Int,
    val channel: GolfNotificationChannel,
    val notificationId: Int
) {
    /** The tournament notifications; [tournamentTypes] lists every one. */
    sealed class TournamentType(@StringRes title: Int, @StringRes content: Int, notificationId: Int) :
        PushNotificationType(title, content, GolfNotificationChannel.SYSTEM, notificationId)

    data object TOURNAMENT_INVITE : TournamentType(
        R.string.pn_tournament_invite_title, R.string.pn_tournament_invite_message, 120
    )

    data object TOURNAMENT_RESULT : TournamentType(
        R.string.pn_tournament_result_title, R.string.pn_tournament_result_message, 121
    )

    data object TOURNAMENT_PLAYER_LOST_EVENT : TournamentType(
        R.string.pn_tournament_player_lost_event_title, R.string.pn_tournament_player_lost_event_message, 122
    )

    data object TOURNAMENT_INVITE_RTO : TournamentType(
        R.string.pn_tournament_invite_rto_title, R.string.pn_tournament_invite_rto_message, 123
    )

    data object PASSCODE_RESET : PushNotificationType(
        R.string.pn_passcode_reset_title, R.string.pn_passcode_reset_message,
        GolfNotificationChannel.DEVICE_COMMUNICATION, 124
    )

    data object WALLET_REMOVED : PushNotificationType(
        R.string.pn_wallet_removed_title, R.string.pn_wallet_removed_message,
        GolfNotificationChannel.DEVICE_COMMUNICATION, 125
    )

    companion object {
        @JvmStatic
        val tournamentTypes: List<TournamentType>
            get() = listOf(TOURNAMENT_INVITE, TOURNAMENT_RESULT, TOURNAMENT_PLAYER_LOST_EVENT, TOURNAMENT_INVITE_RTO)
    }
}
