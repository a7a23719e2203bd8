/*
 * Player handedness, mapped by Gson to "Left" or "Right".
 */
package com.garmin.android.apps.golf.e6connect.enums

import com.google.gson.annotations.SerializedName

enum class Handedness {
    @SerializedName("Left")
    LEFT,

    @SerializedName("Right")
    RIGHT
}
