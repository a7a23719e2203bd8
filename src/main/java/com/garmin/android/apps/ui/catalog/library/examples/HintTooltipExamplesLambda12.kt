package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.HintTooltipAlignment
import com.garmin.android.apps.ui.HintTooltipArrowPosition
import com.garmin.android.apps.ui.patterns.Hint

/**
 * Shows five BottomStart hints, one per arrow position, each with its own visibility flag and its
 * own anchor (the plain anchors HintTooltipExamples15 and 17 to 20). Every flag is remembered and
 * starts true, so all hints appear on first composition. Dismissing one sets only its own flag to
 * false, and it stays
 * hidden while this content remains in composition. Samples 3 and 4 are shifted down by an
 * IntOffset of y = 30 and sample 5 by y = 60; samples 1 and 2 use the default offset. The hints
 * are separated by 10.dp spacers, and a wider 50.dp spacer closes the row.
 */
@OptIn(ExperimentalLayoutApi::class)
internal val HintTooltipExamplesLambda12: @Composable FlowRowScope.() -> Unit = {
        val showHint0: MutableState<Boolean> = remember { mutableStateOf(true) }
        Hint(
            text = "Tooltip Sample 1",
            tooltipAlignment = HintTooltipAlignment.BottomStart,
            arrowPosition = HintTooltipArrowPosition.StartSmall,
            tooltipWidthDp = 150,
            showTooltip = showHint0.value,
            onDismiss = { showHint0.value = false },
            anchorView = HintTooltipExamples15
        )
        Spacer(modifier = Modifier.width(10.dp))

        val showHint1: MutableState<Boolean> = remember { mutableStateOf(true) }
        Hint(
            text = "Tooltip Sample 2",
            tooltipAlignment = HintTooltipAlignment.BottomStart,
            arrowPosition = HintTooltipArrowPosition.StartMedium,
            tooltipWidthDp = 150,
            showTooltip = showHint1.value,
            onDismiss = { showHint1.value = false },
            anchorView = HintTooltipExamples17
        )
        Spacer(modifier = Modifier.width(10.dp))

        val showHint2: MutableState<Boolean> = remember { mutableStateOf(true) }
        Hint(
            text = "Tooltip Sample 3",
            offset = IntOffset(
                x = 0,
                y = 30
            ),
            tooltipAlignment = HintTooltipAlignment.BottomStart,
            arrowPosition = HintTooltipArrowPosition.EndMedium,
            tooltipWidthDp = 150,
            showTooltip = showHint2.value,
            onDismiss = { showHint2.value = false },
            anchorView = HintTooltipExamples18
        )
        Spacer(modifier = Modifier.width(10.dp))

        val showHint3: MutableState<Boolean> = remember { mutableStateOf(true) }
        Hint(
            text = "Tooltip Sample 4",
            offset = IntOffset(
                x = 0,
                y = 30
            ),
            tooltipAlignment = HintTooltipAlignment.BottomStart,
            arrowPosition = HintTooltipArrowPosition.EndSmall,
            tooltipWidthDp = 150,
            showTooltip = showHint3.value,
            onDismiss = { showHint3.value = false },
            anchorView = HintTooltipExamples19
        )
        Spacer(modifier = Modifier.width(10.dp))

        val showHint4: MutableState<Boolean> = remember { mutableStateOf(true) }
        Hint(
            text = "Tooltip Sample 5",
            offset = IntOffset(
                x = 0,
                y = 60
            ),
            tooltipAlignment = HintTooltipAlignment.BottomStart,
            arrowPosition = HintTooltipArrowPosition.Center,
            tooltipWidthDp = 150,
            showTooltip = showHint4.value,
            onDismiss = { showHint4.value = false },
            anchorView = HintTooltipExamples20
        )

        Spacer(modifier = Modifier.width(50.dp))
}
