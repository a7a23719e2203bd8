/*
 * Draws two progress indicators with Compose. Linear paints a horizontal bar on a Canvas by
 * calling the private drawProgress helper twice, first for the full track and then for the filled
 * part, and that helper mirrors the bar in right-to-left layouts. LoadingGauge stacks a circular
 * arc and a tinted icon in one fixed-size box.
 */
package com.garmin.android.apps.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.theme.Gds

object ProgressIndicator {

    /**
     * Default bar height, which is also the stroke thickness, because Linear sets the stroke width
     * from the canvas height.
     */
    val defaultHeight: Dp = 8.dp
    /**
     * Linear always uses this width and has no width parameter.
     */
    val defaultWidth: Dp = 240.dp

    /**
     * Horizontal progress bar drawn over a full-width track; the stroke is as thick as the bar is high.
     */
    @Composable
    fun Linear(
        progress: Float,
        modifier: Modifier = Modifier,
        color: Color = Gds.colors.icon.active,
        height: Dp = defaultHeight,
        trackColor: Color = Gds.colors.backgrounds.sunken,
        strokeCap: StrokeCap = StrokeCap.Round,
    ) {
        // progressSemantics reports the current progress to accessibility services.
        Canvas(
            modifier = modifier
                .progressSemantics(progress)
                .size(defaultWidth, height),
        ) {
            // The stroke width in pixels equals the canvas height, so a line drawn through the
            // vertical centre fills the bar from top to bottom.
            val strokeWidth = size.height
            // The track is drawn first at full progress so that the filled bar paints over it;
            // swapping the two calls would hide the fill.
            drawProgress(
                cap = strokeCap,
                color = trackColor,
                progress = 1f,
                strokeWidth = strokeWidth,
            )
            drawProgress(
                cap = strokeCap,
                color = color,
                progress = progress,
                strokeWidth = strokeWidth,
            )
        }
    }

    /**
     * Circular progress gauge with an icon in its centre.
     * The icon switches to the done drawable once [progress] reaches 1.
     * Gauge and icon are tinted with the primary or secondary colour depending on [primary].
     *
     * @param progress values 0.0 - 1.0
     */
    @Composable
    fun LoadingGauge(progress: Float, modifier: Modifier = Modifier, primary: Boolean = true) {
        // Any progress at or above 1 shows the done icon.
        val drawableIcon = if (progress < 1f) {
            R.drawable.progress_icon
        } else {
            R.drawable.progress_done
        }

        val color = if (primary) {
            Gds.colors.fill.active
        } else {
            Gds.colors.fill.base
        }

        Box(
            modifier = modifier.size(72.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The transparent track and zero gap leave only the coloured arc visible.
            CircularProgressIndicator(
                modifier = Modifier.size(72.dp),
                progress = { progress },
                color = color,
                strokeWidth = 4.dp,
                trackColor = Color.Transparent,
                strokeCap = StrokeCap.Square,
                gapSize = 0.dp
            )
            // The icon has no content description and takes the same tint as the arc.
            Image(
                modifier = Modifier.size(40.dp),
                painter = painterResource(id = drawableIcon),
                contentDescription = null,
                colorFilter = ColorFilter.tint(color)
            )
        }
    }

    /**
     * Draws a horizontal line across the vertical centre filled up to [progress],
     * starting from the right edge in right-to-left layouts.
     */
    private fun DrawScope.drawProgress(
        cap: StrokeCap,
        color: Color,
        progress: Float,
        strokeWidth: Float,
    ) {
        // In left-to-right layouts the line ends at width times progress; in right-to-left layouts
        // it always ends at the right edge.
        val progressWidth = size.width * if (layoutDirection == LayoutDirection.Ltr) {
            progress
        } else {
            1f
        }
        // For example, with a width of 240 px and progress 0.25, the line runs from 0 to 60 in
        // left-to-right layouts and from 180 to 240 in right-to-left layouts.
        val startX = size.width * if (layoutDirection == LayoutDirection.Ltr) {
            0f
        } else {
            1f - progress
        }

        // Both ends sit at half the height, so the stroke is centred vertically.
        drawLine(
            color = color,
            start = Offset(
                x = startX,
                y = size.height / 2,
            ),
            end = Offset(
                x = progressWidth,
                y = size.height / 2,
            ),
            strokeWidth = strokeWidth,
            cap = cap,
        )
    }
}
