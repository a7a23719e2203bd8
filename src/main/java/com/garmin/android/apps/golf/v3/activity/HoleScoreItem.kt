package com.garmin.android.apps.golf.v3.activity

import androidx.compose.runtime.Composable

import com.garmin.android.apps.golf.v3.activity.data.HoleScoresData
import com.garmin.android.apps.golf.v3.activity.data.PlayerHoleScoreData

/**
 * One hole's row of a scorecard tab: the score of the tab's player (tabIndex picks the player in
 * the hole's playerScoresList) on the hole at index, numbered from holeNumbers. A change is handed
 * to itemContent with the hole index.
 */
@Composable
internal fun HoleScoreItem(
    index: Int,
    tabIndex: Int,
    holeScores: List<HoleScoresData>,
    holeNumbers: List<Short>,
    itemContent: (Int, PlayerHoleScoreData) -> Unit,
    isEditable: Boolean,
) {
    ScoreTextField(
        holeNumber = holeNumbers[index].toInt(),
        holeScoreData = holeScores[index].playerScoresList[tabIndex],
        isEditing = isEditable,
        onScoreChange = { itemContent(index, it) },
    )
}
