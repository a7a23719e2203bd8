package com.garmin.android.apps.golf.v3.activity.data

/**
 * Player's scores for a scorecard
 *
 * @property name the name of the player to display
 * @property names formatted names of the players in team play format
 * @property profileImageUrl the url of the profile image associated to the player
 * @property roundStrokes the number of strokes for the player
 * @property roundScoreWithoutHandicap the score for the player without applying his Handicap
 * @property scoreType the type of score
 * @property typeScore calculated score for scoreType
 * @property startingHole the hole to start at
 * @property scoreList list of strokes and par for holes in round
 */
data class PlayerScorecardData(
    val id: Int,
    val name: String?,
    val names: String?,
    val profileImageUrl: String?,
    val roundStrokes: Int,
    val roundScoreWithoutHandicap: Int,
    val scoreType: String,
    val typeScore: Int,
    val startingHole: Int,
    val scoreList: ArrayList<HoleStrokePar>
)

/**
 * False for a null receiver or an empty list. Null strokes count as 0, so at least one hole needs
 * a stroke above 0. The first check also smart-casts this to non-null for the second.
 */
fun PlayerScorecardData?.hasPositiveStrokes(): Boolean =
    this?.scoreList?.isNotEmpty() == true &&
        this.scoreList.any { (it.stroke ?: 0) > 0 }
