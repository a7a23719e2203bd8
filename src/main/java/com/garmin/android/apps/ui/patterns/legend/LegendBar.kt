/*
 * Builds Compose legends: LegendBar and LegendCard lay out LegendItems in wrapping FlowRows, and
 * LegendBarItem draws each one as a symbol followed by a small label in the secondary color.
 * RenderLegendSymbol picks a drawing composable for each LegendSymbol subtype. Filled and outlined
 * shapes come from Box modifiers (background, border, clip, rotate), while triangles and lines are
 * drawn in Canvas or drawBehind blocks. Outline thickness for the stroked shapes comes from
 * strokeWidth, which maps the symbol size to 1 or 2 dp. Most line symbols take their height from
 * the size argument but use a fixed 16dp width.
 */
package com.garmin.android.apps.ui.patterns.legend

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.ui.conditionalNotNull
import com.garmin.android.apps.ui.outerShadow
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withSecondaryColor
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import kotlinx.collections.immutable.ImmutableList

/**
 * Horizontal collection of [LegendBarItem]s.
 */
@Composable
public fun LegendBar(
    legendItems: ImmutableList<LegendItem>,
    modifier: Modifier = Modifier,
    horizontal: Arrangement.Horizontal = Arrangement.Center
) {
    // The caller's modifier is chained after the full width and the vertical padding, so it cannot
    // drop them and only adds to or nests inside them.
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                vertical = DefaultDimensions.spacing.small,
                horizontal = 0.dp
            )
            .then(modifier),
        horizontalArrangement = horizontal
    ) {
        // FlowRow moves items to a new line when the next one no longer fits the width, so a long
        // legend wraps instead of overflowing. Items appear in list order, and an empty list gives
        // an empty row that still has its vertical padding.
        legendItems.forEach { item ->
            LegendBarItem(item)
        }
    }
}

/**
 *
 * An item in a horizontal row containing an icon and label text.
 *
 * @param[item] the [LegendItem] containing the [label] and [LegendSymbol] icon.
 */
@Composable
public fun LegendBarItem(
    item: LegendItem,
    modifier: Modifier = Modifier
) {
    val contentDesc: String? = null
    // The same medium spacing on all sides keeps neighbouring items apart on both axes, which
    // matters once the FlowRow wraps.
    Row(
        modifier = Modifier
            .padding(
                horizontal = DefaultDimensions.spacing.medium,
                vertical = DefaultDimensions.spacing.medium
            )
            .conditionalNotNull(contentDesc) { description ->
                    semantics(mergeDescendants = true) { contentDescription = description }
                }
            .then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The symbol keeps its default small size here, so strokeWidth gives 2dp outlines for
        // every item in a bar or card.
        RenderLegendSymbol(item.legendSymbol)
        // The start padding keeps the label clear of the symbol. It is still applied when the
        // symbol is Empty, so the label stays indented.
        Text(
            modifier = Modifier.padding(start = DefaultDimensions.spacing.medium),
            text = item.label,
            style = DefaultType.labelSmall.withSecondaryColor(),
        )
    }
}

/**
 * Convenience overload that turns each LegendItem into a LegendBarItem and hands that list to the
 * content-based LegendCard. The modifier has no default, so callers must pass one, even if it is
 * just Modifier.
 */
@Composable
public fun LegendCard(
    legendItems: ImmutableList<LegendItem>,
    modifier: Modifier,
) {
    LegendCard(
        content = {
            legendItems.forEach { item ->
                LegendBarItem(item)
            }
        },
        modifier = modifier,
    )
}

/**
 * Lays out arbitrary content centered in a padded, shadowed, rounded card. The caller's modifier
 * comes first in the chain, so it acts outside the card's own padding, shadow and shape.
 */
@Composable
public fun LegendCard(
    content: @Composable () -> Unit,
    modifier: Modifier,
) {
    // Order matters here. The padding leaves room around the card for the shadow, and the shadow
    // is added before clipping. Clipping to the 16dp rounded shape comes before the surface
    // background, so the fill takes the rounded corners instead of a plain rectangle.
    FlowRow(
        modifier = modifier.then(Modifier
            .padding(DefaultDimensions.spacing.medium)
            .outerShadow(
                Color.Black,
                0.25f,
                16.dp,
                4.dp,
                4.dp,
                0.dp
            )
            .clip(RoundedCornerShape(16.dp))
            .background(ComposeUtils.surfaceColor())
        ),
        horizontalArrangement = Arrangement.Center,
    ) {
        content()
    }
}

@Composable
public fun RenderLegendSymbol(
    legendSymbol: LegendSymbol,
    size: Dp = DefaultDimensions.icon.small,
) {
    // Each branch forwards the symbol's color and the requested size. SolidVerticalLine reuses
    // SolidLineSymbol with horizontal set to false. Custom calls its own content lambda and
    // ignores size. Empty adds no layout node at all.
    when (legendSymbol) {
        is LegendSymbol.Circle -> CircleSymbol(legendSymbol.color, size)
        is LegendSymbol.Square -> SquareSymbol(legendSymbol.color, size)
        is LegendSymbol.CircleStroke -> CircleStrokeSymbol(legendSymbol.color, size)
        is LegendSymbol.SquareStroke -> SquareStrokeSymbol(legendSymbol.color, size)
        is LegendSymbol.Diamond -> DiamondSymbol(legendSymbol.color, size)
        is LegendSymbol.TriangleUpStroke -> TriangleUpStrokeSymbol(legendSymbol.color, size)
        is LegendSymbol.TriangleDownStroke -> TriangleDownStrokeSymbol(legendSymbol.color, size)
        is LegendSymbol.DiamondStroke -> DiamondStrokeSymbol(legendSymbol.color, size)
        is LegendSymbol.PathSolid -> PathSolidSymbol(legendSymbol.color, size)
        is LegendSymbol.PathDashed -> PathDashedSymbol(legendSymbol.color, size)
        is LegendSymbol.TriangleUp -> TriangleUpSymbol(legendSymbol.color, size)
        is LegendSymbol.TriangleDown -> TriangleDownSymbol(legendSymbol.color, size)
        is LegendSymbol.SolidVerticalLine -> SolidLineSymbol(legendSymbol.color, size, false)
        is LegendSymbol.SolidLine -> SolidLineSymbol(size = size, color = legendSymbol.color)
        is LegendSymbol.DashedLine -> DashedLineSymbol(legendSymbol.color, size)
        is LegendSymbol.DottedLine -> DottedLineSymbol(legendSymbol.color, size)
        is LegendSymbol.CircleLine -> CircleLineSymbol(legendSymbol.color, size)
        is LegendSymbol.SquareLine -> SquareLineSymbol(legendSymbol.color,size)
        is LegendSymbol.Custom -> legendSymbol.content()
        is LegendSymbol.Empty -> { /* Render nothing */ }
    }
}

@Composable
public fun CircleStrokeSymbol(color: Color, size: Dp) {
    // Clipping to a circle and then drawing a circular border gives a ring whose thickness follows
    // strokeWidth(size). For example, a size equal to the extraSmall icon size gives a 1dp ring.
    Box(
        modifier = Modifier
            .size(size)
            .clip(CircleShape)
            .border(BorderStroke(strokeWidth(size), color), CircleShape)
    )
}

@Composable
public fun CircleSymbol(color: Color, size: Dp) {
    Box(
        modifier = Modifier
            .size(size)
            .clip(CircleShape)
            .background(color)
    )
}

@Composable
public fun CircleLineSymbol(color: Color, size: Dp) {
    // The box is as tall as size but always 16dp wide. The line is drawn behind the child at half
    // the height, across the full 16dp, with square caps.
    Box(
        modifier = Modifier
            .height(size)
            .width(16.dp)
            .drawBehind(
                onDraw = {
                    drawLine(
                        color = color,
                        start = Offset(x = 0f, y = this.size.height / 2f),
                        end = Offset(x = 16.dp.toPx(), y = this.size.height / 2f),
                        cap = StrokeCap.Square,
                        strokeWidth = 2.dp.toPx()
                    )
                }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // An 8dp filled dot centered on the line. align(Center) overrides the parent's TopStart
        // alignment for this child.
        Box(
            modifier = Modifier
                .size(8.dp)
                .clip(CircleShape)
                .background(color)
                .align(Alignment.Center)
        )
    }
}

@Composable
public fun SquareStrokeSymbol(color: Color, size: Dp) {
    // With no clip, the border follows the box's rectangular bounds and gives a square outline of
    // thickness strokeWidth(size).
    Box(
        modifier = Modifier
            .size(size)
            .border(BorderStroke(strokeWidth(size), color))
    )
}

@Composable
public fun SquareSymbol(color: Color, size: Dp) {
    Box(
        modifier = Modifier
            .size(size)
            .background(color)
    )
}

@Composable
public fun SquareLineSymbol(color: Color, size: Dp) {
    // Unlike CircleLineSymbol, the box is size by size square, but the line still ends at a fixed
    // 16dp x-position. Its drawn length is 16dp whatever the box width.
    Box(
        modifier = Modifier
            .size(size)
            .drawBehind(
                onDraw = {
                    drawLine(
                        color = color,
                        start = Offset(x = 0f, y = this.size.height / 2f),
                        end = Offset(x = 16.dp.toPx(), y = this.size.height / 2f),
                        cap = StrokeCap.Square,
                        strokeWidth = 2.dp.toPx()
                    )
                }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // An 8dp unclipped square centered on the line, giving the square marker.
        Box(
            modifier = Modifier
                .size(8.dp)
                .background(color)
                .align(Alignment.Center)
        )
    }
}

@Composable
public fun TriangleUpStrokeSymbol(color: Color, size: Dp) {
    // Inside this Canvas block, size refers to the Dp parameter rather than the DrawScope size, so
    // the vertices come from size.toPx(). At 12dp and density 2 that is (12,0), (24,24) and (0,24)
    // in pixels: apex at the top middle, base along the bottom.
    Canvas(modifier = Modifier.size(size)) {
        drawPath(
            path = Path().apply {
                moveTo(size.toPx() * 0.5f, 0f)
                lineTo(size.toPx(), size.toPx() * 1f)
                lineTo(0f, size.toPx() * 1f)
                close()
            },
            color = color,
            style = Stroke(
                width = strokeWidth(size).toPx(),
                miter = 4f
            )
        )
    }
}

@Composable
public fun TriangleDownStrokeSymbol(color: Color, size: Dp) {
    // Same as the upward triangle but mirrored vertically: the apex is at the bottom middle
    // (size/2, size) and the base runs along the top edge.
    Canvas(modifier = Modifier.size(size)) {
        drawPath(
            path = Path().apply {
                moveTo(size.toPx() * 0.5f, size.toPx())
                lineTo(size.toPx(), 0f)
                lineTo(0f, 0f)
                close()
            },
            color = color,
            style = Stroke(
                width = strokeWidth(size).toPx(),
                miter = 4f
            )
        )
    }
}

@Composable
public fun TriangleUpSymbol(color: Color, size: Dp) {
    Canvas(modifier = Modifier.size(size)) {
        drawPath(
            path = Path().apply {
                moveTo(this@Canvas.size.width * 0.5f, 0f)
                lineTo(this@Canvas.size.width, this@Canvas.size.height)
                lineTo(0f, this@Canvas.size.height)
                close()
            },
            color = color
        )
    }
}

@Composable
public fun TriangleDownSymbol(color: Color, size: Dp) {
    // Filled triangle with its apex at the bottom center and its base along the top, again from
    // the measured canvas size.
    Canvas(modifier = Modifier.size(size)) {
        drawPath(
            path = Path().apply {
                moveTo(this@Canvas.size.width * 0.5f, this@Canvas.size.height)
                lineTo(this@Canvas.size.width, 0f)
                lineTo(0f, 0f)
                close()
            },
            color = color
        )
    }
}

@Composable
public fun DiamondStrokeSymbol(color: Color, size: Dp) {
    // The rotation turns the drawn square 45 degrees but does not change its layout size. Its
    // diagonal is about 1.41 times size, so the corners reach past the laid-out square.
    Box(
        modifier = Modifier
            .size(size)
            .rotate(45f)
            .border(BorderStroke(strokeWidth(size), color))
    )
}

@Composable
public fun DiamondSymbol(color: Color, size: Dp) {
    // Filled version of the rotated square. The same overhang past its bounds applies.
    Box(
        modifier = Modifier
            .size(size)
            .rotate(45f)
            .background(color)
    )
}

@Composable
public fun PathSolidSymbol(
    color: Color, size: Dp
) {
    // The solid line spans the full box width at mid-height, so here, unlike the fixed 16dp
    // symbols, its length follows size.
    Box(
        modifier = Modifier
            .size(size)
            .drawBehind(
                onDraw = {
                    drawLine(
                        color = color,
                        start = Offset(x = 0f, y = this.size.height / 2f),
                        end = Offset(x = this.size.width, y = this.size.height / 2f),
                        cap = StrokeCap.Square,
                        strokeWidth = 2.dp.toPx()
                    )
                }
            )
    )
}

@Composable
public fun PathDashedSymbol(
    color: Color, size: Dp
) {
    // The dash pattern is 4dp drawn, then 2dp gap, repeated along the 16dp width. At density 2
    // that is 8px on and 4px off across 32px.
    Box(
        modifier = Modifier
            .height(size)
            .width(16.dp)
            .drawBehind(
                onDraw = {
                    drawLine(
                        color = color,
                        start = Offset(x = 0f, y = this.size.height / 2f),
                        end = Offset(x = this.size.width, y = this.size.height / 2f),
                        pathEffect = PathEffect.dashPathEffect(
                            floatArrayOf(
                                4.dp.toPx(),
                                2.dp.toPx()
                            )
                        ),
                        strokeWidth = 2.dp.toPx()
                    )
                }
            )
    )
}

/**
 * Returns a new LegendItem with the same label and a filled Circle symbol of the given color. The
 * receiver is left unchanged.
 */
public fun LegendItem.withCircle(color: Color): LegendItem =
    LegendItem(label, LegendSymbol.Circle(color = color))

@Composable
public fun SolidLineSymbol(color: Color, size: Dp, horizontal: Boolean = true) {
    // center is the DrawScope center of the size by size box. The line runs edge to edge through
    // it, horizontally by default and vertically when horizontal is false.
    Box(
        modifier = Modifier
            .size(size)
            .drawBehind(
                onDraw = {
                    if (horizontal) {
                        drawLine(
                            color = color,
                            start = Offset(x = 0f, y = center.y),
                            end = Offset(x = this.size.width, y = center.y),
                            strokeWidth = 2.dp.toPx()
                        )
                    } else {
                        drawLine(
                            color = color,
                            start = Offset(x = center.x, y = 0f),
                            end = Offset(x = center.x, y = this.size.height),
                            strokeWidth = 2.dp.toPx()
                        )
                    }
                }
            )
    )
}

@Composable
public fun DashedLineSymbol(color: Color, size: Dp) {
    Box(
        modifier = Modifier
            .height(size)
            .width(16.dp)
            .drawBehind(
                onDraw = {
                    drawLine(
                        color = color,
                        start = Offset(x = 0f, y = this.size.height / 2f),
                        end = Offset(x = 16.dp.toPx(), y = this.size.height / 2f),
                        pathEffect = PathEffect.dashPathEffect(
                            floatArrayOf(
                                2f,
                                1f
                            )
                        ),
                        cap = StrokeCap.Butt,
                        strokeWidth = 2.dp.toPx()
                    )
                }
            )
    )
}

@Composable
public fun DottedLineSymbol(color: Color, size: Dp) {
    Box(
        modifier = Modifier
            .height(size)
            .width(16.dp)
            .drawBehind(
                onDraw = {
                    drawLine(
                        color = color,
                        start = Offset(x = 0f, y = this.size.height / 2f),
                        end = Offset(x = 16.dp.toPx(), y = this.size.height / 2f),
                        pathEffect = PathEffect.dashPathEffect(
                            floatArrayOf(
                            2.dp.toPx(),
                            4.dp.toPx()
                        )),
                        cap = StrokeCap.Round,
                        strokeWidth = 2.dp.toPx()
                    )
                }
            )
    )
}

/**
 * The size is compared for equality against the theme's icon sizes. Only the extraSmall size gives
 * a 1dp stroke. The small size and any other value give 2dp. If the two theme sizes were ever
 * equal, the first branch would win and give 2dp.
 */
public fun strokeWidth(symbolSize: Dp): Dp = when (symbolSize) {
    DefaultDimensions.icon.small -> 2.dp
    DefaultDimensions.icon.extraSmall -> 1.dp
    else -> 2.dp
}
