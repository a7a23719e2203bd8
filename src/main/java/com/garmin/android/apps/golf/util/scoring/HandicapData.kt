package com.garmin.android.apps.golf.util.scoring

/**
 * Class which holds handicap scoring specific data
 *
 * @property playerCourseHandicap the player's course handicap for this scoring set
 * @property holeHandicapRankings the hole handicap rankings
 * @property isNinePlusNine whether the scoring is Nine Plus Nine
 */
internal data class HandicapData(
    val playerCourseHandicap: Int,
    val holeHandicapRankings: ArrayList<*>,
    val isNinePlusNine: Boolean
)
