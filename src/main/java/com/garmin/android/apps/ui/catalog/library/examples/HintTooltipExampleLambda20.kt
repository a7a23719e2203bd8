package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.HintTooltipAlignment
import com.garmin.android.apps.ui.HintTooltipArrowPosition
import com.garmin.android.apps.ui.patterns.Hint

/**
 * Three hints share text, alignment and a tooltipWidthDp passed as the plain Int 150. They differ in
 * arrow position and content, and the bottom one is also shifted 30 pixels down. Each has its own
 * remembered visibility flag that starts true and flips on dismissal, so one hint closing leaves
 * the others shown. 10 dp spacers follow each hint.
 */
internal val hintTooltipExampleLambda20: @Composable FlowRowScope.() -> Unit = {
    val text = "Tap to see average over it time. Double line"
    val width = 150
    val alignment = HintTooltipAlignment.StartTop

    var tipVisibleTop by remember { mutableStateOf(true) }
    Hint(
        text = text,
        tooltipAlignment = alignment,
        arrowPosition = HintTooltipArrowPosition.Top,
        tooltipWidthDp = width,
        offset = IntOffset.Zero,
        showTooltip = tipVisibleTop,
        onDismiss = {
            tipVisibleTop = !tipVisibleTop
        },
        anchorView = HintTooltipExamplesLambda17,
    )
    Spacer(Modifier.Companion.width(10.dp))
    var tipVisibleCenter by remember { mutableStateOf(true) }
    Hint(
        text = text,
        tooltipAlignment = alignment,
        arrowPosition = HintTooltipArrowPosition.Center,
        tooltipWidthDp = width,
        offset = IntOffset.Zero,
        showTooltip = tipVisibleCenter,
        onDismiss = {
            tipVisibleCenter = !tipVisibleCenter
        },
        anchorView = hintTooltipExampleLambda18,
    )
    Spacer(Modifier.Companion.width(10.dp))
    var tipVisibleBottom by remember { mutableStateOf(true) }
    Hint(
        text = text,
        tooltipAlignment = alignment,
        arrowPosition = HintTooltipArrowPosition.Bottom,
        tooltipWidthDp = width,
        offset = IntOffset(0, 30),
        showTooltip = tipVisibleBottom,
        onDismiss = {
            tipVisibleBottom = !tipVisibleBottom
        },
        anchorView = hintTooltipExampleLambda19,
    )
    Spacer(Modifier.Companion.width(10.dp))
}
