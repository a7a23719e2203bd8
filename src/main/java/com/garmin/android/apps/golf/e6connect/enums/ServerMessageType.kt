/*
 * Message types the server sends, decoded by Gson from their wire names.
 */
package com.garmin.android.apps.golf.e6connect.enums

import com.google.gson.annotations.SerializedName

enum class ServerMessageType {
    @SerializedName("ACK")
    ACKNOWLEDGE,

    @SerializedName("Authentication")
    AUTHENTICATION,

    /**
     * The wire name is "SimCommand", which differs from the constant name.
     */
    @SerializedName("SimCommand")
    COMMAND,

    @SerializedName("Error")
    ERROR,

    @SerializedName("Handshake")
    HANDSHAKE,

    @SerializedName("Warning")
    WARNING
}
