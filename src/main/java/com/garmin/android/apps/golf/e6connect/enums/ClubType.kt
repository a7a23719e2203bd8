/*
 * Gives each golf club three forms: the constant, the Gson wire name such as "7Iron", and a
 * display label from description such as "7 Iron". Wire names put the number before the club kind,
 * which is the reverse of the constant names. The companion's defaultList supplies a fixed
 * selection of 14 clubs.
 */
package com.garmin.android.apps.golf.e6connect.enums

import com.google.gson.annotations.SerializedName

enum class ClubType {
    /**
     * The driver is sent as "1Wood", so the wire value says wood while the constant and its
     * description say Driver.
     */
    @SerializedName("1Wood")
    DRIVER,

    @SerializedName("2Wood")
    WOOD_2,

    @SerializedName("3Wood")
    WOOD_3,

    @SerializedName("4Wood")
    WOOD_4,

    @SerializedName("5Wood")
    WOOD_5,

    @SerializedName("6Wood")
    WOOD_6,

    @SerializedName("7Wood")
    WOOD_7,

    @SerializedName("8Wood")
    WOOD_8,

    @SerializedName("9Wood")
    WOOD_9,

    @SerializedName("1Hybrid")
    HYBRID_1,

    @SerializedName("2Hybrid")
    HYBRID_2,

    @SerializedName("3Hybrid")
    HYBRID_3,

    @SerializedName("4Hybrid")
    HYBRID_4,

    @SerializedName("5Hybrid")
    HYBRID_5,

    @SerializedName("6Hybrid")
    HYBRID_6,

    @SerializedName("7Hybrid")
    HYBRID_7,

    @SerializedName("1Iron")
    IRON_1,

    @SerializedName("2Iron")
    IRON_2,

    @SerializedName("3Iron")
    IRON_3,

    @SerializedName("4Iron")
    IRON_4,

    @SerializedName("5Iron")
    IRON_5,

    @SerializedName("6Iron")
    IRON_6,

    @SerializedName("7Iron")
    IRON_7,

    @SerializedName("8Iron")
    IRON_8,

    @SerializedName("9Iron")
    IRON_9,

    /**
     * Wedges and the putter carry no number, and their wire names are single camel-case words such
     * as "PitchingWedge".
     */
    @SerializedName("PitchingWedge")
    PITCHING_WEDGE,

    @SerializedName("ApproachWedge")
    APPROACH_WEDGE,

    @SerializedName("GapWedge")
    GAP_WEDGE,

    @SerializedName("SandWedge")
    SAND_WEDGE,

    @SerializedName("LobWedge")
    LOB_WEDGE,

    @SerializedName("Putter")
    PUTTER;

    /**
     * Display label built by an exhaustive when with no else branch, so a newly added constant
     * will not compile until it gets a label here. For example, IRON_7 gives "7 Iron" while its
     * wire name is "7Iron".
     */
    val description: String
        get() =
            when (this) {
                DRIVER -> "Driver"
                WOOD_2 -> "2 Wood"
                WOOD_3 -> "3 Wood"
                WOOD_4 -> "4 Wood"
                WOOD_5 -> "5 Wood"
                WOOD_6 -> "6 Wood"
                WOOD_7 -> "7 Wood"
                WOOD_8 -> "8 Wood"
                WOOD_9 -> "9 Wood"
                HYBRID_1 -> "1 Hybrid"
                HYBRID_2 -> "2 Hybrid"
                HYBRID_3 -> "3 Hybrid"
                HYBRID_4 -> "4 Hybrid"
                HYBRID_5 -> "5 Hybrid"
                HYBRID_6 -> "6 Hybrid"
                HYBRID_7 -> "7 Hybrid"
                IRON_1 -> "1 Iron"
                IRON_2 -> "2 Iron"
                IRON_3 -> "3 Iron"
                IRON_4 -> "4 Iron"
                IRON_5 -> "5 Iron"
                IRON_6 -> "6 Iron"
                IRON_7 -> "7 Iron"
                IRON_8 -> "8 Iron"
                IRON_9 -> "9 Iron"
                PITCHING_WEDGE -> "Pitching Wedge"
                APPROACH_WEDGE -> "Approach Wedge"
                GAP_WEDGE -> "Gap Wedge"
                SAND_WEDGE -> "Sand Wedge"
                LOB_WEDGE -> "Lob Wedge"
                PUTTER -> "Putter"
            }

    /**
     * The list holds 14 clubs: the driver, 3 and 5 woods, 4 hybrid, 4 through 9 irons, the
     * pitching, gap and sand wedges, and the putter. JvmStatic lets Java call
     * ClubType.getDefaultList() directly.
     */
    companion object {
        // A new array on every access, so callers may modify it freely.
        @JvmStatic
        val defaultList: Array<ClubType>
            get() = arrayOf(
                DRIVER,
                WOOD_3,
                WOOD_5,
                HYBRID_4,
                IRON_4,
                IRON_5,
                IRON_6,
                IRON_7,
                IRON_8,
                IRON_9,
                PITCHING_WEDGE,
                GAP_WEDGE,
                SAND_WEDGE,
                PUTTER
            )
    }
}
