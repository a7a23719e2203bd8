/*
 * Lists the client requests that an acknowledgment from the PC can refer to. Gson maps each
 * constant to and from the exact wire string in its @SerializedName, so renaming a constant leaves
 * the JSON unchanged.
 */
package com.garmin.android.apps.golf.e6connect.enums

import com.google.gson.annotations.SerializedName

/**
 * The message we sent to the PC that the PC is acknowledging.
 */
enum class AcknowledgedMessage {
    @SerializedName("Challenge")
    CHALLENGE,

    @SerializedName("GetClubsInBag")
    GET_CLUBS_IN_BAG,

    @SerializedName("GetEnvironmentData")
    GET_ENVIRONMENT_DATA,

    @SerializedName("GetPlayerData")
    GET_PLAYER_DATA,

    @SerializedName("Handshake")
    HANDSHAKE,

    @SerializedName("SendShot")
    SEND_SHOT,

    @SerializedName("SetBallData")
    SET_BALL_DATA,

    @SerializedName("SetBallTrajectoryData")
    SET_BALL_TRAJECTORY_DATA,

    @SerializedName("SetBoothData")
    SET_BOOTH_DATA,

    @SerializedName("SetClubData")
    SET_CLUB_DATA,

    @SerializedName("SetClubType")
    SET_CLUB_TYPE,

    @SerializedName("SetConfigData")
    SET_CONFIG_DATA,

    @SerializedName("SetTrackingStatusData")
    SET_TRACKING_STATUS_DATA,

    /**
     * Wire value "Unknown"; it is the only name here with no matching constant in
     * ClientMessageType.
     */
    @SerializedName("Unknown")
    UNKNOWN
}
