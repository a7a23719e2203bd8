package com.garmin.android.apps.golf.v3.playcourse

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlin.math.max
import androidx.compose.material3.ExperimentalMaterial3Api

/**
 * Keeps [sheetOffset] updated with the space between the top of the bottom sheet and the bottom of the
 * container, less [topOffset].
 */
@OptIn(ExperimentalMaterial3Api::class)
private suspend fun trackSheetOffset(
    scaffoldState: BottomSheetScaffoldState,
    sheetOffset: MutableState<Dp>,
    density: Density,
    containerSize: Long,
    topOffset: Int
) {
    // requireOffset throws if the sheet offset has not been set yet.
    snapshotFlow { scaffoldState.bottomSheetState.requireOffset() }
        .collect { offset: Float ->
            // Offset increases to maximum as the component is hidden
            // Lower 32 bits of the container size hold its height
            val contOffset = (containerSize and 0xFFFFFFFF).toInt() - topOffset - offset
            // Clamped at zero so a hidden sheet never gives a negative Dp.
            sheetOffset.value = with(density) { max(contOffset, 0f).toDp() }
        }
}
