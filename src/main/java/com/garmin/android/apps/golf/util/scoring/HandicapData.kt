package com.garmin.android.apps.golf.util.scoring

/**
 * Class which holds handicap scoring specific data
 *
 * @property holeHandicapRankings the hole handicap rankings
 * @property playerCourseHandicap the player's course handicap for this scoring set
 * @property isNinePlusNine whether the scoring is Nine Plus Nine
 */
data class HandicapData(
    val holeHandicapRankings: List<Int>,
    val playerCourseHandicap: Int,
    val isNinePlusNine: Boolean
)
