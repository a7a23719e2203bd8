package com.garmin.android.apps.golf.v3.playcourse

import androidx.compose.material3.BottomSheetScaffoldState

private suspend fun expandShotSheet(scaffoldState: BottomSheetScaffoldState) {
    // Suspends until the sheet's expand animation ends, so it needs a coroutine.
    scaffoldState.bottomSheetState.expand()
}
