/*
 * Builds the starting MutableState for one hole score field and can serve as a zero-argument state
 * initializer.
 */
package com.garmin.android.apps.golf.v3.activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.garmin.android.apps.golf.v3.activity.data.PlayerHoleScoreData

// Creates the initial edit state for one hole score field, chosen by selector.
class HoleScoreStateFactory(
    val playerHoleScoreData: PlayerHoleScoreData,
    val selector: Int,
) : Function0<MutableState<*>> {
    override fun invoke(): MutableState<*> {
        // Selector 0 gives strokes and 1 gives putts, both converted with toInt and kept null when
        // missing. Selector 2 gives penalties, and any other value falls through to fairway.
        return when (selector) {
            0 -> mutableStateOf(playerHoleScoreData.strokeScore?.toInt())
            1 -> mutableStateOf(playerHoleScoreData.putts?.toInt())
            2 -> mutableStateOf(playerHoleScoreData.penalties)
            else -> mutableStateOf(playerHoleScoreData.fairway)
        }
    }
}
