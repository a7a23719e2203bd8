package com.garmin.android.apps.golf.v3.activity.data

/**
 * Data holder class for player's share scorecard information.
 *
 * This class extends PlayerInfo and provides access to player-specific
 * scoring information including profile data and type score.
 *
 * @property profileId Unique identifier for the player's profile.
 * @property profileImageUrl URL or path to the player's profile image, nullable.
 * @property playerName The name of the player as it appears on the scorecard.
 * @property typeScore The type score associated with this player, representing
 *                     the calculated score for the selected scoring type
 *
 */
data class PlayerShareScoringData(val profileId: Long, val profileImageUrl: String?, val playerName: String, val typeScore: Int) : PlayerInfo() {

}
