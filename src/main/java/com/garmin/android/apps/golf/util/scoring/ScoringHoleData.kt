package com.garmin.android.apps.golf.util.scoring

/**
 * Class which holds all the data needed to display the specific scores for an individual hole
 *
 * @property number the hole's number
 * @property playerScores list of player score data
 */
data class ScoringHoleData(
    val number: Short?,
    val playerScores: ArrayList<ScoringPlayerData>
)
