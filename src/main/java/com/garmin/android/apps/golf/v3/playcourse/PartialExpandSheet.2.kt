package com.garmin.android.apps.golf.v3.playcourse

import androidx.compose.material3.BottomSheetScaffoldState

/**
 * Partially expands the bottom sheet.
 */
suspend fun partialExpandSheet(sheetScaffoldState: BottomSheetScaffoldState) {
    // Suspends until the sheet settles, so call it from a coroutine.
    sheetScaffoldState.bottomSheetState.partialExpand()
}
