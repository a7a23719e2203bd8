/*
 * Holds a Material 3 sheet state so a coroutine can animate that bottom sheet closed by calling
 * hideSheet.
 */
package com.garmin.android.apps.golf.v3.playcourse

import androidx.compose.material3.SheetState
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
class ActivityRoundSettingMenuBottomSheetHide(
    val sheetState: SheetState,
) {
    suspend fun hideSheet() {
        sheetState.hide()
    }
}
