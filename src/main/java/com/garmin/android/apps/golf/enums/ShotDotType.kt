package com.garmin.android.apps.golf.enums

/**
 * The kind of dot a shot's end point is drawn with on the shot maps: drive, second shot (of a par
 * 5), approach that reaches the green in regulation, other approach, putt. Its ordinal is the dot
 * type the 3D view takes.
 */
enum class ShotDotType {
    TEE,
    SECOND,
    APPROACH_REGULATION,
    APPROACH,
    PUTT;

    companion object {
        /**
         * The dot of the shot at [index] (0 for the tee shot) on a hole of [par]: a putt's own dot;
         * the shot that should reach the green in regulation (stroke par - 2) when [greenInRegulation];
         * the drive; a par 5's second shot; any other shot is an approach. These rules are a
         * reconstruction from the enum's comment and its two callers.
         */
        @JvmStatic
        fun getType(index: Int, par: Int, greenInRegulation: Boolean, isPutt: Boolean): ShotDotType = when {
            isPutt -> PUTT
            greenInRegulation && index == par - 3 -> APPROACH_REGULATION
            index == 0 -> TEE
            index == 1 && par == 5 -> SECOND
            else -> APPROACH
        }
    }
}
