/*
 * Starting surface of a shot, mapped by Gson from names such as "DeepGrass" and "Rock".
 */
package com.garmin.android.apps.golf.e6connect.enums

import com.google.gson.annotations.SerializedName

/**
 * The terrain which our shot starts from.
 */
enum class TerrainType {
    @SerializedName("Asphalt")
    ASPHALT,

    @SerializedName("DeepGrass")
    DEEPGRASS,

    @SerializedName("Earth")
    EARTH,

    @SerializedName("Fairway")
    FAIRWAY,

    @SerializedName("Green")
    GREEN,

    @SerializedName("Other")
    OTHER,

    @SerializedName("Pavement")
    PAVEMENT,

    /**
     * The wire name is the singular "Rock" although the constant is ROCKS; the annotation, not the
     * constant, decides the JSON string.
     */
    @SerializedName("Rock")
    ROCKS,

    @SerializedName("Rough")
    ROUGH,

    @SerializedName("Sand")
    SAND,

    @SerializedName("Undergrowth")
    UNDERGROWTH,

    @SerializedName("Water")
    WATER
}
