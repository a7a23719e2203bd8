/*
 * Opens the bottom sheet when it is fully hidden and the shot map is in edit mode. Both checks
 * read current state at call time, so in any other case the call does nothing.
 */
package com.garmin.android.apps.golf.v3.playcourse

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.State
import com.garmin.android.apps.golf.v3.playcourse.shotMap.ShotMapUIMode

@OptIn(ExperimentalMaterial3Api::class)
class ExpandHiddenSheetEffect(private val scaffoldState: BottomSheetScaffoldState, private val uiModeState : State<ShotMapUIMode>) {
    suspend operator fun invoke() {
        // Expand sheet automatically on entering Edit mode
        if (scaffoldState.bottomSheetState.currentValue == SheetValue.Hidden && uiModeState.value == ShotMapUIMode.EDIT) {
            // expand suspends while the sheet animates, so the calling coroutine resumes only
            // after it settles or is cancelled.
            scaffoldState.bottomSheetState.expand()
        }
    }
}
