/*
 * Expands the scaffold's bottom sheet. Because it is a suspend call, it must run inside a
 * coroutine and returns only after the expand call finishes.
 */
package com.garmin.android.apps.golf.v3.playcourse

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
private suspend fun expandShotSheet(scaffoldState: BottomSheetScaffoldState) {
    scaffoldState.bottomSheetState.expand()
}
