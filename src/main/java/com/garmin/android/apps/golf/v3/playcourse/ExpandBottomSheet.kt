/*
 * Suspends while the scaffold's bottom sheet animates to its expanded state, checking no
 * conditions first.
 */
package com.garmin.android.apps.golf.v3.playcourse

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
suspend fun expandBottomSheet(
    scaffoldState: BottomSheetScaffoldState,
) {
    scaffoldState.bottomSheetState.expand()
}
