/*
 * Names the message types the client sends, each serialized by Gson as the string in its
 * @SerializedName. It covers every AcknowledgedMessage name except Unknown, and adds Disconnect,
 * Pong and UpdateShotData.
 */
package com.garmin.android.apps.golf.e6connect.enums

import com.google.gson.annotations.SerializedName

enum class ClientMessageType {
    @SerializedName("Challenge")
    CHALLENGE,

    /**
     * Disconnect has no AcknowledgedMessage counterpart, so an acknowledgment cannot name it.
     */
    @SerializedName("Disconnect")
    DISCONNECT,

    @SerializedName("GetClubsInBag")
    GET_CLUBS_IN_BAG,

    @SerializedName("GetEnvironmentData")
    GET_ENVIRONMENT_DATA,

    @SerializedName("GetPlayerData")
    GET_PLAYER_DATA,

    @SerializedName("Handshake")
    HANDSHAKE,

    @SerializedName("Pong")
    PONG,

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

    @SerializedName("UpdateShotData")
    UPDATE_SHOT_DATA
}
