/*
 * Draws a four-way directional pad as a circle split into wedges, each with a chevron icon and its
 * own click handler. RadialDirectionalPad builds one WedgeButtonParams per direction and derives a
 * shared wedge angle from their count. It hands the list to a remembered RadialWedgeDrawer that
 * paints the background on a Canvas, then stacks one WedgeButton per entry over it. Each
 * WedgeButton fills the whole pad, clips itself to its wedge and places its icon along the wedge's
 * middle angle with polarToOffset. Angles are in degrees, measured clockwise from the right
 * because screen y grows downward.
 */
package com.garmin.android.apps.golf.v3.ui.widget

import androidx.activity.scaleAndOffset
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.chevronDown
import com.garmin.android.apps.icon.gdsicons.app.chevronLeft
import com.garmin.android.apps.icon.gdsicons.app.chevronRight
import com.garmin.android.apps.icon.gdsicons.app.chevronUp
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * The modifier alone sets the pad's size, because the canvas and every button layer match the Box;
 * icon positions use the smaller of its width and height.
 */
@Composable
fun RadialDirectionalPad(
    modifier: Modifier,
    upButtonContentDescription: String,
    downButtonContentDescription: String,
    leftButtonContentDescription: String,
    rightButtonContentDescription: String,
    onUp: () -> Unit,
    onDown: () -> Unit,
    onLeft: () -> Unit,
    onRight: () -> Unit
) {
    // This accent color goes to the wedge drawer as its line color and is not used as a fill for
    // the Box.
    val backgroundColor = ScorecardShotsMapCallbacks.getPrimaryAccentColor()
    // The pad's circle behind the wedges.
    val circleColor = ComposeUtils.circleBackground()

    // Configuration for the wedges and buttons
    val buttons = listOf(
        WedgeButtonParams(
            iconImage = GdsIcons.chevronRight,
            onPress = onRight,
            angle = 0.0f,
            contentDescription = rightButtonContentDescription,
            talkBackWidth = .25f,
            talkBackHeight = .5f,
            talkBackAlignment = Alignment.CenterEnd
        ),
        WedgeButtonParams(
            iconImage = GdsIcons.chevronDown,
            onPress = onDown,
            angle = 90.0f,
            contentDescription = downButtonContentDescription,
            talkBackWidth = .5f,
            talkBackHeight = .25f,
            talkBackAlignment = Alignment.BottomCenter
        ),
        WedgeButtonParams(
            iconImage = GdsIcons.chevronLeft,
            onPress = onLeft,
            angle = 180.0f,
            contentDescription = leftButtonContentDescription,
            talkBackWidth = .25f,
            talkBackHeight = .5f,
            talkBackAlignment = Alignment.CenterStart
        ),
        WedgeButtonParams(
            iconImage = GdsIcons.chevronUp,
            onPress = onUp,
            angle = 270.0f,
            contentDescription = upButtonContentDescription,
            talkBackWidth = .5f,
            talkBackHeight = .25f,
            talkBackAlignment = Alignment.TopCenter
        )
    )

    val padding = 2f // Padding between wedges
    // Each wedge gets an equal share of the circle minus the gap: with four buttons, 360 / 4 - 2 =
    // 88 degrees, which leaves 2 degrees between neighbours.
    val widthAngle = 360.0f / buttons.size - padding

    // Container for the Pad
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // 1. Draw the Background Wedges
        val drawer = remember(
            circleColor, buttons, widthAngle, backgroundColor
        ) {
            // The drawer is remembered on its inputs, so it is rebuilt only when the colors, the
            // button list or the wedge angle change; the wedge angle is passed in as spacing.
            RadialWedgeDrawer(
                circleColor = circleColor,
                wedges = buttons,
                spacing = widthAngle,
                lineColor = backgroundColor,
            )
        }
        // The canvas is composed first, so the button layers added after it sit on top of it and
        // take the clicks.
        Canvas(
            modifier = Modifier.matchParentSize(),
            onDraw = drawer
        )

        // 2. Draw the Buttons (Icons + Click areas)
        for (params in buttons) {
            // Every button layer covers the full pad, and only the wedge clip inside WedgeButton
            // confines each one to its direction. widthAngle is passed as radius, which
            // WedgeButton uses as the wedge's sweep in degrees.
            WedgeButton(
                modifier = Modifier
                    .matchParentSize()
                    .semantics { isTraversalGroup = true },
                params = params,
                radius = widthAngle
            )
        }
    }
}

/**
 * Despite its name, radius is a sweep angle in degrees rather than a distance, and the wedge is
 * centered on params.angle.
 */
@Composable
fun WedgeButton(
    modifier: Modifier,
    params: WedgeButtonParams,
    radius: Float
) {
    // 1. Calculate the Clickable Area (Wedge)
    val startAngle = params.angle - radius / 2
    // Example: the down button at 90 degrees with an 88-degree sweep starts at 46 degrees and ends
    // at 134 degrees.
    val wedgeShape = WedgeShape(
        startAngle = startAngle,
        sweepAngle = radius
    )

    // Density is read here, outside BoxWithConstraints, and later turns the constraint sizes and
    // the icon size into pixels.
    val density = LocalDensity.current

    // Use BoxWithConstraints to read size in PIXELS accurately
    BoxWithConstraints(
        modifier = modifier
            .clip(wedgeShape)
            .background(Color.Transparent)
            .clickable(onClick = params.onPress)
    ) {
        // Calculate dimensions in Pixels (Float)
        val widthPx = with(density) { maxWidth.toPx() }
        // For a 300 by 200 px box, the center is (150, 100) and circleRadius is 100, so icon
        // placement is limited by the smaller dimension.
        val heightPx = with(density) { maxHeight.toPx() }
        
        // The center is exactly half the available width/height
        val centerOffset = Offset(widthPx / 2f, heightPx / 2f)
        
        // We use the smaller dimension to ensure it fits
        val circleRadius = min(widthPx, heightPx) / 2f
        
        // 2. Calculate Position (Centered Exactly)
        val buttonCenterRadius = scaleAndOffset(circleRadius, 0.333f, circleRadius, 0.45f)

        // The icon center lies on the wedge's middle angle at buttonCenterRadius from the pad
        // center, so each chevron sits inside its own wedge.
        val offsetFromCenter = polarToOffset(centerOffset, params.angle, buttonCenterRadius)

        // 3. Render the Icon Centered at that calculated point
        val iconSize = DefaultDimensions.icon.large
        // This is half the icon size in pixels. If the icon is 48 px and the point is (150, 170),
        // its top-left corner ends up at (126, 146).
        val iconSizePx = with(density) { iconSize.toPx() } / 2f
        
        // contentDescription is null because clearAndSetSemantics replaces this node's semantics
        // with what WedgeSemanticsApplier sets from params.
        Image(
            imageVector = params.iconImage,
            contentDescription = null,
            modifier = Modifier
                .size(iconSize)
                .offset(
                    offset = remember(offsetFromCenter, iconSizePx) {
                        // The icon's top-left corner: half its size up and left of the point.
                        val iconOffset: Density.() -> IntOffset = {
                            IntOffset(
                                (offsetFromCenter.x - iconSizePx).roundToInt(),
                                (offsetFromCenter.y - iconSizePx).roundToInt()
                            )
                        }
                        // The lambda form of offset is evaluated at placement. Remembering it on
                        // the point and the half-size keeps the same lambda instance while those
                        // values stay unchanged.
                        iconOffset
                    }
                )
                .clearAndSetSemantics(
                    properties = remember(params) {
                        // The applier is rebuilt only when params changes.
                        WedgeSemanticsApplier(params)
                    }
                )
        )
    }
}

/**
 * Converts an angle in degrees and a distance into a point around center. Because y grows
 * downward, 0 points right and 90 points down. Example: center (100, 100), angle 90 and radius 30
 * give (100 + 30·cos 90°, 100 + 30·sin 90°) ≈ (100, 130).
 */
fun polarToOffset(center: Offset, angle: Float, radius: Float): Offset {
    // Math.toRadians takes a Double, so the angle is widened first and the cosine and sine are
    // narrowed back to Float.
    val angleRad = Math.toRadians(angle.toDouble())
    val x = center.x + radius * cos(angleRad).toFloat()
    val y = center.y + radius * sin(angleRad).toFloat()
    return Offset(x, y)
}
