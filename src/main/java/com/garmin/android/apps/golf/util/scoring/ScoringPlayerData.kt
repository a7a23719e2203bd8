package com.garmin.android.apps.golf.util.scoring

/**
 * Class which holds all the data needed to display the scores for each player
 *
 * @property strokes the stroke score for the hole
 * @property handicapScore the underlying handicap score for the hole
 * @property typeScore the underlying type of score for the hole
 */
data class ScoringPlayerData(
    val strokes: Int?,
    var handicapScore: Int?,
    var typeScore: Int?
)
