package com.garmin.android.apps.golf.v3.ui.common

import androidx.activity.compose.BackHandler
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.theme.Gds
import kotlinx.coroutines.launch

/**
 * A modal bottom sheet that hides (animated) before calling [onDismiss], driven by [SheetValue] transitions.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GolfBottomSheet(
    isOpen: Boolean = true,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    val dismissRequested = remember { mutableStateOf(false) }
    val dismissHandled = remember { mutableStateOf(false) }

    // Sheet starts hidden and is shown by the effect below
    val confirmValueChange: (SheetValue) -> Boolean = { true }
    // Keyed on isOpen, so changing it builds a new state that starts Hidden again.
    val sheetState = remember(isOpen, confirmValueChange) {
        // With isOpen true, show() goes straight to Expanded. The thresholds are converted from dp
        // to pixels using the captured density.
        SheetState(
            skipPartiallyExpanded = isOpen,
            positionalThreshold = { with(density) { 56.dp.toPx() } },
            velocityThreshold = { with(density) { 125.dp.toPx() } },
            initialValue = SheetValue.Hidden,
            confirmValueChange = confirmValueChange,
            skipHiddenState = false,
        )
    }

    val sheetColor = Gds.colors.backgrounds.raised

    ModalBottomSheet(
        onDismissRequest = {
            scope.launch {
                // Awaiting hide() first lets the exit animation finish before the caller removes
                // the sheet.
                dismissHandled.value = true
                sheetState.hide()
                onDismiss()
            }
        },
        sheetState = sheetState,
        containerColor = sheetColor,
        dragHandle = null,
    ) {
        content()
    }

    // Back press follows the same animated path as a tap outside the sheet.
    BackHandler {
        scope.launch {
            dismissHandled.value = true
            sheetState.hide()
            onDismiss()
        }
    }

    LaunchedEffect(sheetState.currentValue) {
        when (sheetState.currentValue) {
            SheetValue.Hidden -> {
                // After the first show this flag stays true, so a later return to Hidden, such as
                // a swipe down, is reported through onDismiss, unless an outside tap or back press
                // already reported it.
                if (dismissRequested.value) {
                    if (dismissHandled.value) dismissHandled.value = false else onDismiss()
                } else {
                    //Slide the bottom sheet up once it is initialized
                    dismissRequested.value = true
                    sheetState.show()
                }
            }
            else -> Unit
        }
    }
}
