/*
 * Suspends until the given Material 3 bottom sheet state finishes hiding.
 */
package com.garmin.android.apps.ui.catalog

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
private suspend fun hideBottomSheet(sheetState: SheetState) {
    sheetState.hide()
}
