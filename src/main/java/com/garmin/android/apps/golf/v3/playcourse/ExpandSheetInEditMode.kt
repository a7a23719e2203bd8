package com.garmin.android.apps.golf.v3.playcourse

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.garmin.android.apps.golf.v3.playcourse.shotMap.ShotMapUIMode

suspend fun expandSheetInEditMode(
    scaffoldState: BottomSheetScaffoldState,
    isSheetBusy: MutableState<Boolean>,
    uiMode: State<ShotMapUIMode>,
) {
    // Expands only in edit mode while the sheet is not busy; otherwise returns without suspending.
    if (!isSheetBusy.value && uiMode.value == ShotMapUIMode.EDIT) {
        scaffoldState.bottomSheetState.expand()
    }
}
