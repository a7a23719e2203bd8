/*
 * Leaves edit mode and restores one hole's edit fields from the stored PlayerHoleScoreData, then
 * notifies the caller and moves focus.
 */
package com.garmin.android.apps.golf.v3.activity

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.garmin.android.apps.golf.v3.activity.data.PlayerHoleScoreData
import com.garmin.fit.GolfFairwayType

class ResetHoleScoreAction(
    val playerHoleScoreData: PlayerHoleScoreData,
    val onReset: () -> Unit,
    val focusRequester: FocusRequester,
    val isEditing: MutableState<Boolean>,
    val firstValue: MutableState<Int?>,
    val secondValue: MutableState<Int?>,
    val fairwayType: MutableState<GolfFairwayType>,
    val thirdValue: MutableState<Int?>,
) : Function0<Unit> {
    override fun invoke() {
        isEditing.value = false

        // Missing strokes, putts or penalties become 0 here, while the factory's initial states
        // keep them null.
        firstValue.value = playerHoleScoreData.strokeScore?.toInt() ?: 0
        secondValue.value = playerHoleScoreData.putts?.toInt() ?: 0
        fairwayType.value = playerHoleScoreData.fairway
        thirdValue.value = playerHoleScoreData.penalties ?: 0

        // onReset runs only after all four states are restored, so the callback sees the reset
        // values. Focus is requested last.
        onReset.invoke()
        focusRequester.requestFocus()
    }
}
