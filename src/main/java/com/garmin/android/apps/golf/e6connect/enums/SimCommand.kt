/*
 * Gson decodes each command from its wire name, for example "ShotComplete" into SHOT_COMPLETE.
 */
package com.garmin.android.apps.golf.e6connect.enums

import com.google.gson.annotations.SerializedName

/**
 * Commands we receive from the PC.
 */
enum class SimCommand {
    @SerializedName("Arm")
    ARM,

    @SerializedName("Disarm")
    DISARM,

    @SerializedName("EnvironmentDataModified")
    ENVIRONMENT_DATA_MODIFIED,

    /**
     * ClientMessageType defines a PONG message with the matching name.
     */
    @SerializedName("Ping")
    PING,

    @SerializedName("PlayerDataModified")
    PLAYER_DATA_MODIFIED,

    @SerializedName("ShotComplete")
    SHOT_COMPLETE
}
