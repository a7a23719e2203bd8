package com.garmin.android.apps.golf.v3.playcourse

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api

/**
 * Partially expands the given bottom sheet scaffold state.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun partialExpandSheet(
    bottomSheetScaffoldState: BottomSheetScaffoldState
) {
    // Suspends until the animation ends; throws if partial expansion is disabled on the sheet
    // state.
    bottomSheetScaffoldState.bottomSheetState.partialExpand()
}
