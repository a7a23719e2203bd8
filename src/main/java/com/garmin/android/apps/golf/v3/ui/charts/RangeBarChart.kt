/*
 * Draws a horizontal range bar with a row of three labels laid over it, 20dp from the top.
 * RangeBarChart paints the bar behind a Box in layers: track pieces, an active segment, an outline
 * and a closing block. Each position is given on a 0–100 scale and scaled to the animated width.
 * LabelText styles each label and marks it as an assertive live region.
 */
package com.garmin.android.apps.golf.v3.ui.charts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.default_.DefaultType

/**
 * Label color comes from ScorecardShotsMapCallbacks, and the style is the small label type at
 * medium weight; the caller's modifier is extended with semantics, not replaced.
 */
@Composable
fun LabelText(
    text: String,
    textAlign: TextAlign,
    modifier: Modifier
) {
    // An assertive live region makes accessibility services announce new text as soon as it
    // changes, interrupting other speech.
    Text(
        color = ScorecardShotsMapCallbacks.labelTextColor(),
        style = DefaultType.labelSmall.withMediumWeight(),
        textAlign = textAlign,
        text = text,
        modifier = modifier.semantics { liveRegion = LiveRegionMode.Assertive }
    )
}

/**
 * outerMaskStart, outerMaskEnd and activeFillStart are percentages of the drawn width, which is
 * the Box width times animatedWidthFraction; fillColor paints only the block that closes the
 * range.
 */
@Composable
@JvmName("RangeBarChart")
fun RangeBarChart(
    animatedWidthFraction: Float,
    outerMaskStart: Int,
    activeFillStart: Int,
    activeFillColor: Color,
    outerMaskEnd: Int,
    fillColor: Color,
    label: String,
    maxValueLabel: String,
    modifier: Modifier,
) {
    val outlineColor = ScorecardShotsMapCallbacks.rangeOutlineColor()
    val trackColor = Gds.colors.fill.base
    Box(
        modifier = modifier
            .fillMaxWidth()
            .drawWithCache {
                onDrawBehind {
                    val totalUnits = 100
                    val outerStart = 0
                    // Example: a 300px Box with animatedWidthFraction 0.5 gives drawWidth 150;
                    // outerMaskStart 20, outerMaskEnd 80 and activeFillStart 50 give startX 30,
                    // endX 120 and activeStartX 75. Clamping keeps inputs outside 0–100 within the
                    // drawn width.
                    val drawWidth = size.width.times(animatedWidthFraction)
                    val startX = drawWidth * (outerMaskStart.toFloat() / totalUnits).coerceIn(0f, 1f)
                    val endX = drawWidth * (outerMaskEnd.toFloat() / totalUnits).coerceIn(0f, 1f)
                    val activeStartX = drawWidth * (activeFillStart.toFloat() / totalUnits).coerceIn(0f, 1f)
                    val activeEndX = endX

                    // Later draws paint over earlier ones. This left track piece is rounded and
                    // runs from 0 to startX; its width is zero when outerMaskStart is 0.
                    drawRoundRect(
                        color = trackColor,
                        topLeft = Offset(outerStart.toFloat(), 0f),
                        size = Size(startX - outerStart.toFloat(), size.height),
                        cornerRadius = CornerRadius(8.dp.toPx(), 8.dp.toPx())
                    )

                    // This track piece across the range is square, so its joins with the left and
                    // right pieces show no rounding.
                    drawRect(
                        color = trackColor,
                        topLeft = Offset(startX, 0f),
                        size = Size(endX - startX, size.height)
                    )

                    // Painted after the track, the active fill covers it from activeStartX to
                    // endX, which is 75 to 120 in the example.
                    drawRect(
                        color = activeFillColor,
                        topLeft = Offset(activeStartX, 0f),
                        size = Size(activeEndX - activeStartX, size.height)
                    )

                    // The right track piece is rounded and ends at drawWidth; nothing is filled
                    // past it while the fraction is below 1.
                    drawRoundRect(
                        color = trackColor,
                        topLeft = Offset(endX, 0f),
                        size = Size(drawWidth - endX, size.height),
                        cornerRadius = CornerRadius(8.dp.toPx(), 8.dp.toPx())
                    )

                    val boxCorners = CornerRadius(8.dp.toPx(), 8.dp.toPx())
                    // The outline uses the full Box size, not drawWidth, so it stays full width
                    // while the fill animates.
                    drawRoundRect(
                        color = outlineColor,
                        topLeft = Offset.Zero,
                        size = size,
                        style = Stroke(width = 1.dp.toPx()),
                        cornerRadius = boxCorners
                    )

                    // The closing block is one fifth of drawWidth wide and right-aligned to endX.
                    // It is drawn last, over the active fill and outline, and spans 90 to 120 in
                    // the example.
                    val endBarWidthFraction = 5f
                    drawRoundRect(
                        color = fillColor,
                        topLeft = Offset((activeEndX - (drawWidth / endBarWidthFraction)), 0f),
                        size = Size(drawWidth / endBarWidthFraction, size.height),
                        cornerRadius = CornerRadius(8.dp.toPx(), 8.dp.toPx())
                    )
                }
            },
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.padding(top = 20.dp),
        ) {
            // Equal weights split the row into thirds: a fixed "0" on the left, label in the
            // centre and maxValueLabel on the right.
            LabelText(
                modifier = Modifier.weight(0.33f),
                textAlign = TextAlign.Left,
                text = "0"
            )
            LabelText(
                modifier = Modifier.weight(0.33f),
                textAlign = TextAlign.Center,
                text = label
            )
            LabelText(
                modifier = Modifier.weight(0.33f),
                textAlign = TextAlign.Right,
                text = maxValueLabel
            )
        }
    }
}
