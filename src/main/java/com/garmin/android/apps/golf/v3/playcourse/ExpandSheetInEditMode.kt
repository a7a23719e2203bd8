/*
 * Expands the bottom sheet only when it is not marked busy and the shot map is in EDIT mode;
 * otherwise it returns at once.
 */
package com.garmin.android.apps.golf.v3.playcourse

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.garmin.android.apps.golf.v3.playcourse.shotMap.ShotMapUIMode
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
suspend fun expandSheetInEditMode(
    scaffoldState: BottomSheetScaffoldState,
    isSheetBusy: MutableState<Boolean>,
    uiMode: State<ShotMapUIMode>,
) {
    // Both states are read once on entry, so later changes do not trigger expansion.
    if (!isSheetBusy.value && uiMode.value == ShotMapUIMode.EDIT) {
        scaffoldState.bottomSheetState.expand()
    }
}
