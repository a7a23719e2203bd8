/*
 * Draws a drive-distance marker: a small white circular point next to a rounded label that shows
 * the distance in the user's cached golf distance unit. The label reports its measured size into
 * state, and that state sizes the point, so the point's diameter follows the label's height; the
 * size is also passed on to the caller. The first draw of the point sets a flag, and that flag
 * starts a one-time effect that runs the optional action. The ring around the point is drawn on
 * the platform canvas with one paint object shared at file level.
 */
package com.garmin.android.apps.golf.v3.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.util.UnitConversion
import com.garmin.android.apps.golf.util.Units.LengthUnit
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor

@Composable
fun DriveShotPointView(
    modifier: Modifier,
    driveDistance: Double,
    onSizeChanged: (IntSize) -> Unit,
    onAction: (() -> Unit)?
) {
    // Starts at zero, so on the first frame the point has no size. It gets a real size only after
    // onSizeChanged reports the label and the new state value causes a recomposition.
    var size by remember { mutableStateOf(IntSize.Zero) }
    val localDensity = LocalDensity.current

    Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start, modifier = modifier) {
        // The label height in pixels becomes a square size in dp; for example, 96 px at density 3
        // gives a 32 dp point.
        ShotPoint(
            modifier = Modifier.size(localDensity.run {size.height.toDp()}),
            onAction = onAction
        )
        RoundedBoxView(
            modifier = Modifier.onSizeChanged { size = it; onSizeChanged(it) },
            driveDistance
        )
    }

}

@Composable
internal fun RoundedBoxView(
    modifier: Modifier,
    driveDistance: Double,
) {
    val localDensity = LocalDensity.current

    Box(
        modifier = modifier
            .graphicsLayer {
                // Clipping to the same 8 dp radius used by drawRoundRect keeps both the gradient
                // fill and the text inside the rounded corners.
                shape = RoundedCornerShape(8.dp)
                clip = true
            }
            .drawWithContent {
                // The fill fades from opaque white at the top to 80% alpha at the bottom. It is
                // drawn before drawContent, so the text is painted on top of it.
                drawRoundRect(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color.White,
                            Color.White.copy(alpha = 0.9f),
                            Color.White.copy(alpha = 0.8f)
                        )
                    ),
                    cornerRadius = CornerRadius(with(localDensity) { 8.dp.toPx() })
                )
                drawContent()
            },
        contentAlignment = Alignment.TopStart
    ) {
        // Only the start padding grows with the font scale; for example, a font scale of 1.3 gives
        // 13 dp, while the end padding stays at 16 dp.
        val padding = 10.dp * LocalDensity.current.fontScale
        val context = LocalContext.current
        val formattedValueDrive =
            UnitConversion.formatLength(
                context,
                driveDistance,
                UserBizMgr.getUserGolfDistanceUnitFromCache(),
                UnitConversion.integerFormat,
                false,
                ""
            )

        // Every unit other than yards gets the meter label, so only these two unit strings can
        // appear.
        val showMetersSymbol = UserBizMgr.getUserGolfDistanceUnitFromCache() != LengthUnit.YARD
        Row(
            modifier = Modifier
                .padding(start = padding, end = 16.dp)
                .padding(vertical = 4.dp)
                .semantics(true) { },
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.spacedBy(Gds.defaultDimensions.spacing.labelPadding)
        ) {
            // Both texts align by baseline, so the larger value and the smaller unit sit on one
            // text line even though their styles differ.
            Text(
                modifier = Modifier.alignByBaseline(),
                text = formattedValueDrive,
                fontWeight = FontWeight.SemiBold,
                style = Gds.defaultType.bodyLarge.withPrimaryColor()
            )
            Text(
                modifier = Modifier.alignByBaseline(),
                text = stringResource(if (showMetersSymbol) R.string.lbl_meter else R.string.golf_unit_yds),
                style = Gds.defaultType.labelSmall.withSecondaryColor()
            )
        }
    }
}

@Composable
fun ShotPoint(modifier: Modifier, onAction: (() -> Unit)?) {
    var hasAnimationPlayed by remember {
        mutableStateOf(false)
    }
    Box(
        modifier = modifier.drawWithContent {
            drawContent()
            // Marks the point as shown once it has been drawn
            if (!hasAnimationPlayed) {
                // Writing state during the draw phase causes another recomposition; the guard
                // makes sure the write happens only once.
                hasAnimationPlayed = true
            }
        }, contentAlignment = Alignment.Center
    ) {
        CircleWithBorderShadow()
        // The inner dot takes a third of the point's size; for example, a 32 dp point gives a dot
        // of about 10.7 dp.
        Box(
            modifier = Modifier
                .fillMaxSize(0.33f)
                .shadow(Color.Black.copy(alpha = 0.5f), 0.dp, 2.dp)
                .background(color = Color.White, shape = CircleShape)
        )
    }

    if (hasAnimationPlayed) {
        // Keyed on Unit and entered only after the flag becomes true, the effect runs the action
        // once each time the composable enters composition, with the onAction value current at
        // that moment.
        LaunchedEffect(Unit) {
            onAction?.invoke()
        }
    }
}

/** The white ring drawn around the shot point (placeholder stroke width: the callers do not give it). */
private val whiteBorderPaint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
    color = android.graphics.Color.WHITE
    style = android.graphics.Paint.Style.STROKE
    // The width is in raw pixels, so the ring is not scaled by screen density.
    strokeWidth = 4f
}

@Composable
internal fun CircleWithBorderShadow() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .drawBehind {
                drawContext.canvas.nativeCanvas.apply {
                    // The center is the middle of the box and the radius is half its width; the
                    // stroke is centered on that path, so half of it lies beyond the box edges.
                    drawCircle(
                        (size.width / 2f).toFloat(),
                        (size.height / 2f).toFloat(),
                        size.width / 2f,
                        whiteBorderPaint
                    )
                }
            }
    )
}
