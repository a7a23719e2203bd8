/*
 * Draws a candlestick chart in a Compose Box and hosts a caller-supplied annotation above the
 * selected candle. Theme colours and a label style are gathered and passed to
 * CandlestickChartDrawer, which paints the chart through drawWithContent. A long-press drag
 * gesture writes the touch position and the selecting flag into remembered state holders that the
 * drawer also receives. The Box content places the annotation using the selectedCandleX and
 * selectionLineEndX holders, which are given to the drawer as well.
 */
package com.garmin.android.apps.golf.v3.ui.charts

import app.dispatch.CandlestickChartDrawer
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.min
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.ui.common.nonScaledSp
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withSecondaryColor

@Composable
fun CandlestickChart(
    data: CandlestickChartData,
    modifier: Modifier,
    onSelectCandlestick: (timestampMillis: Long?) -> Unit,
    selectedCandle: Long?,
    selectedCandleAnnotationContent: @Composable (modifier: Modifier) -> Unit,
) {
    val labelTextStyle = Gds.defaultType.labelLarge.withSecondaryColor()
    // A copy of the secondary-coloured labelLarge style with its font size passed through
    // nonScaledSp; only this copy reaches the drawer.
    val labelTextStyleNonScaled = labelTextStyle.copy(
        fontSize = Gds.defaultType.labelLarge.fontSize.value.nonScaledSp,
    )
    val chartBackgroundColor = ScorecardShotsMapCallbacks.getSurfaceVariantColor()
    val chartLabelColor = ScorecardShotsMapCallbacks.getOnSurfaceColor()
    val chartPrimaryAccentColor = Gds.colors.fill.accent
    val chartSelectionLineColor = ScorecardShotsMapCallbacks.getOutlineColor()
    val chartSelectionLineWidth = Gds.defaultDimensions.spacing.extraSmall
    val textMeasurer = rememberTextMeasurer()
    // Drag-time selection lives here, separate from the committed selectedCandle parameter. The
    // caller hears of it only through onSelectCandlestick when the drag ends or is cancelled.
    val selectingCandlestick = remember { mutableStateOf(false) }
    val selectedCandlestick = remember { mutableStateOf<Long?>(null) }
    val touchPosition = remember { mutableStateOf(Offset(0f, 0f)) }

    // These two x positions, in pixels, use rememberSaveable, while the gesture state above uses
    // plain remember, so only these survive recreation.
    val selectionLineEndX = rememberSaveable { mutableFloatStateOf(0f) }
    val selectedCandleX = rememberSaveable { mutableFloatStateOf(0f) }

    // A new drawer is built on every recomposition. It receives the state holders themselves
    // rather than their values, so it shares the same objects that the gesture callbacks and the
    // annotation placement use.
    val drawer = CandlestickChartDrawer(
        data,
        chartLabelColor,
        labelTextStyleNonScaled,
        textMeasurer,
        selectedCandle,
        chartPrimaryAccentColor,
        chartSelectionLineWidth,
        chartBackgroundColor,
        onSelectCandlestick,
        chartSelectionLineColor,
        selectionLineEndX,
        selectedCandleX,
        selectingCandlestick,
        touchPosition,
        selectedCandlestick,
    )
    // Keying pointerInput on Unit keeps one gesture detector running across recompositions. The
    // holders it writes are remembered, so they stay the same objects between recompositions.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(chartBackgroundColor)
            .pointerInput(Unit) {
                // Selection begins only after a long press, so a plain drag never starts one. The
                // chosen timestamp, which may be null, is reported once, on drag end or cancel.
                detectDragGesturesAfterLongPress(
                    onDragStart = { offset ->
                        selectingCandlestick.value = true
                        touchPosition.value = offset
                    },
                    onDragEnd = {
                        selectingCandlestick.value = false
                        onSelectCandlestick(selectedCandlestick.value)
                    },
                    onDragCancel = {
                        selectingCandlestick.value = false
                        onSelectCandlestick(selectedCandlestick.value)
                    },
                    onDrag = { change, _ ->
                        touchPosition.value = change.position
                    },
                )
            }
            .drawWithContent(drawer),
        contentAlignment = Alignment.TopStart,
    ) {
        val density = LocalDensity.current
        // Centre the annotation on the selected candle, clamped between the chart start and the selection line end.
        val annotationLeadingOffset = with(density) {
            // max is applied before min, so the end clamp wins. With a 120dp width: a candle at
            // 30dp gives 30 - 60 = -30, which becomes 0. A candle at 300dp with the line ending at
            // 320dp gives min(240, 200) = 200. If the line end is under 120dp, the offset goes
            // negative.
            min(
                max(selectedCandleX.floatValue.toDp() - data.selectedCandleAnnotationWidth / 2, 0.dp),
                selectionLineEndX.floatValue.toDp() - data.selectedCandleAnnotationWidth,
            )
        }
        // The vertical offset comes only from data and does not depend on the selection.
        val annotationTopOffset = data.selectedCandleAnnotationYOffsetTop
        // The annotation is composed on every pass, whether or not a candle is selected.
        selectedCandleAnnotationContent(
            Modifier
                .width(data.selectedCandleAnnotationWidth)
                .offset(annotationLeadingOffset, annotationTopOffset),
        )
    }
}
