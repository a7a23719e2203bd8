/*
 * Launches a coroutine in the receiver scope that hides the scaffold's bottom sheet, so the caller
 * returns without waiting for the hide.
 */
package com.garmin.android.apps.golf.v3.playcourse

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
fun CoroutineScope.hideBottomSheetEffect(scaffoldState: BottomSheetScaffoldState) {
    launch {
        scaffoldState.bottomSheetState.hide()
    }
}
