/*
 * Draws a hint tooltip positioned against an anchor composable that the caller supplies. The
 * anchor reports its layout bounds through a modifier into remembered state. Once those bounds
 * exist and showTooltip is true, the tooltip's position and width are computed from the bounds,
 * the alignment and the dp offset. The result is handed to HintTooltip as one configuration, and
 * dpToPx converts every dp value along the way using the system display density.
 */
package com.garmin.android.apps.ui.patterns

import android.content.res.Resources
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.garmin.android.apps.ui.HintTooltipAlignment
import com.garmin.android.apps.ui.HintTooltipArrowPosition
import com.garmin.android.apps.ui.HintTooltipConfiguration
import com.garmin.android.apps.ui.HintTooltip
import com.garmin.android.apps.ui.isStartAligned
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultType

@Composable
@JvmName("Hint")
internal fun Hint(
    text: String?,
    tooltipAlignment: HintTooltipAlignment,
    arrowPosition: HintTooltipArrowPosition,
    tooltipWidthDp: Int?,
    offset: IntOffset = IntOffset.Zero,
    showTooltip: Boolean,
    onDismiss: () -> Unit,
    anchorView: @Composable (Modifier) -> Unit
) {
    // Stays null until the anchor has been laid out; the onGloballyPositioned callback below
    // writes it, which triggers recomposition.
    var anchorCoordinates by remember { mutableStateOf<LayoutCoordinates?>(null) }
    // zIndex 1 lifts this box above its siblings so the tooltip can draw over neighbouring
    // content.
    Box(modifier = Modifier.zIndex(1f), contentAlignment = Alignment.TopStart) {
        // On the first composition only the anchor is drawn; the tooltip appears on the
        // recomposition after the anchor's bounds arrive.
        if (showTooltip && anchorCoordinates != null) {
            val configuration = anchorCoordinates?.let { coordinates ->
                val rect = coordinates.boundsInParent()
                // Anchor point on the anchor's bounds, chosen by the alignment's declaration order
                val anchorTopLeft = when (tooltipAlignment.ordinal) {
                    // Ordinals 0 to 8 cover the nine corner, edge and centre points, and 9 to 14
                    // reuse some of them, e.g. 3 and 11 both take the bottom-left corner; any
                    // other ordinal throws.
                    0, 9 -> rect.topLeft

                    1 -> rect.topCenter

                    2, 12 -> rect.topRight

                    3, 11 -> rect.bottomLeft

                    4 -> rect.bottomCenter

                    5, 14 -> rect.bottomRight

                    6, 10 -> rect.centerLeft

                    7 -> rect.center

                    8, 13 -> rect.centerRight

                    else -> throw NoWhenBranchMatchedException()
                }

                // Start-aligned tooltips are shifted left by their width so they end at the anchor
                // point, e.g. anchor x 300 px and width 100 dp at density 2 move x to 100 px; with
                // no width there is no shift.
                val adjustedX = if (isStartAligned(tooltipAlignment)) {
                    anchorTopLeft.x - (tooltipWidthDp?.let(::dpToPx) ?: 0)
                } else {
                    anchorTopLeft.x
                } + dpToPx(offset.x)

                // offset is read as dp on both axes, not as pixels, and converted here.
                val adjustedY = anchorTopLeft.y + dpToPx(offset.y)

                // Tooltip config
                val arrowHeight = HintTooltipConfiguration().arrowHeight
                // Without an explicit width the tooltip spans from the anchor point to the
                // anchor's right edge, e.g. the top centre of a 200 px wide anchor at x 0 gives
                // 100 px.
                val tooltipWidth = tooltipWidthDp?.let { dpToPx(it).toFloat() } ?: (rect.topRight.x - anchorTopLeft.x)

                HintTooltipConfiguration(
                    offset = IntOffset(adjustedX.toInt(), adjustedY.toInt()),
                    alignment = tooltipAlignment,
                    arrowAlignment = arrowPosition,
                    arrowHeight = arrowHeight,
                    tooltipWidthPx = tooltipWidth
                )
            } ?: HintTooltipConfiguration()

            with(LocalDensity.current) { configuration.tooltipWidthPx.toDp() }

            // Clicking the tooltip only reports onDismiss; it stays visible until the caller sets
            // showTooltip to false.
            HintTooltip(
                configuration = configuration,
                onClick = { onDismiss() }
            ) {
                // A null text still shows the tooltip, just with no label inside.
                if (text != null) {
                    Text(
                        text = text,
                        modifier = Modifier.padding(8.dp),
                        color = Gds.colors.backgrounds.base,
                        style = DefaultType.labelLarge,
                    )
                }
            }
        }

        // The anchor must apply this modifier to its own layout, otherwise anchorCoordinates stays
        // null and the tooltip never shows.
        anchorView(Modifier.onGloballyPositioned {
            anchorCoordinates = it
        })
    }
}

/**
 * Uses the system display density rather than the composition's LocalDensity, and truncates toward
 * zero, e.g. 3 dp at density 2.625 gives 7 px.
 */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
