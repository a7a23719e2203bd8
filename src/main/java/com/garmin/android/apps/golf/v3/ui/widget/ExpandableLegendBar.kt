/*
 * Draws a map legend for elevation or slope that shows either a round info button or a rounded
 * panel holding a color bar, its labels and a close button. The two specific composables build
 * their own colors and labels and pass them as slot lambdas to ExpandableLegendBar. That
 * composable picks the layout from the caller's expanded and selected flags and from the system
 * font scale, and invokes the color slot and then the text slot inside a shared column. It never
 * holds state of its own: every toggle is reported through onChangeIsExpanded, and the caller must
 * feed new flags back.
 */
package com.garmin.android.apps.golf.v3.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.ui.CloseIconButtonSize
import com.garmin.android.apps.ui.CloseIconButton
import com.garmin.android.apps.ui.theme.Gds

/**
 * Shows one continuous gradient as the color bar. It passes wrapLabels as false, so the panel
 * always uses the pill shape and large spacing whatever the font scale, and it supplies no info
 * icon.
 */
@Composable
fun ExpandableElevationLegendBar(
    modifier: Modifier,
    expanded: Boolean,
    selected: Boolean,
    onChangeIsExpanded: (Boolean) -> Unit,
) {
    // Nine gradient stops, spread evenly by Brush.linearGradient.
    val colors = listOf(
        Color(0xFF004D00),
        Color(0xFF007F00),
        Color(0xFF00A700),
        Color(0xFF00D200),
        Color(0xFF05FB00),
        Color(0xFF5FFF00),
        Color(0xFF86FF01),
        Color(0xFFD2FF01),
        Color(0xFFEBFF02),
    )

    ExpandableLegendBar(
        modifier = modifier,
        expanded = expanded,
        selected = selected,
        onChangeIsExpanded = onChangeIsExpanded,
        wrapLabels = false,
        legendColorBar = {
            LegendColorBarContainer {
                // An end of Offset.Infinite makes the gradient run diagonally from the top-left to
                // the bottom-right corner of whatever size the box gets. A weight of 1f lets this
                // single child fill the container's full width.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .background(
                            Brush.linearGradient(
                                colors = colors,
                                start = Offset.Zero,
                                end = Offset.Infinite,
                            ),
                        ),
                )
            }
        },
        legendTextBar = { wrapLabels -> ElevationLegendText(wrapLabels = wrapLabels) },
    )
}

@Composable
fun ExpandableSlopeLegendBar(
    modifier: Modifier,
    expanded: Boolean,
    selected: Boolean,
    onChangeIsExpanded: (Boolean) -> Unit,
) {
    // Nine separate color segments, one per entry in scale below, in the same order.
    val colors = listOf(
        Color.White,
        Color(0xFF55FFFF),
        Color(0xFF00AAFF),
        Color(0xFF00AA00),
        Color.Yellow,
        Color(0xFFFFAA00),
        Color(0xFFFF5500),
        Color.Red,
        Color(0xFFFF00FF),
    )

    // Its nine labels pair one to one with the nine colors. Both rows give every child weight 1f,
    // so label n sits centered under segment n; adding a color without a label would misalign
    // them.
    val scale = listOf("0%", "1%", "2%", "3%", "4%", "5%", "6%", "7%", "8+%")

    ExpandableLegendBar(
        modifier = modifier,
        expanded = expanded,
        selected = selected,
        onChangeIsExpanded = onChangeIsExpanded,
        wrapLabels = true,
        infoIcon = {
            Icon(
                painter = painterResource(R.drawable.ic_slope_layer_header),
                contentDescription = null,
                tint = ComposeUtils.labelTextColor(),
            )
        },
        legendColorBar = {
            LegendColorBarContainer {
                // Each segment gets an equal share of the width, so each takes one ninth of the
                // bar.
                colors.forEach {
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .background(it),
                    )
                }
            }
        },
        legendTextBar = { wrapLabels ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                scale.forEach {
                    Text(
                        text = (if (wrapLabels) it.replace("%", "") else it),
                        modifier = Modifier.weight(1f),
                        color = ComposeUtils.labelTextColor(),
                        fontSize = Gds.defaultType.labelSmall.fontSize,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        },
    )
}

@Composable
fun ExpandableLegendBar(
    modifier: Modifier,
    expanded: Boolean,
    selected: Boolean,
    onChangeIsExpanded: (Boolean) -> Unit,
    wrapLabels: Boolean,
    infoIcon: @Composable (RowScope.() -> Unit)? = null,
    legendColorBar: @Composable ColumnScope.() -> Unit,
    legendTextBar: @Composable ColumnScope.(wrapLabels: Boolean) -> Unit,
) {
    // Labels only wrap when the user's font scale is enlarged.
    val wrapLabels = (LocalDensity.current.fontScale > 1.2f && wrapLabels)

    // Collapsed content hugs the end edge, and the expanded panel starts at the start edge.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = if (expanded) Arrangement.Start else Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The selected flag picks between the full panel and the collapsed info button.
        if (selected) {
            // Wrapped labels make the panel taller, so it uses a fixed large corner radius instead
            // of a 50 percent pill, which would round away its sides.
            val shape = if (wrapLabels) {
                RoundedCornerShape(Gds.defaultDimensions.radius.large)
            } else {
                RoundedCornerShape(50)
            }

            val spacing = if (wrapLabels) {
                Gds.defaultDimensions.spacing.mediumLarge
            } else {
                Gds.defaultDimensions.spacing.large
            }

            // Padding is mirrored by expanded: the side that holds the close icon gets extraSmall,
            // and the opposite side gets the larger spacing.
            Row(
                modifier = Modifier
                    .clip(shape)
                    .background(ComposeUtils.surfaceColor())
                    .padding(
                        start = if (expanded) Gds.defaultDimensions.spacing.extraSmall else spacing,
                        end = if (expanded) spacing else Gds.defaultDimensions.spacing.extraSmall,
                        top = Gds.defaultDimensions.spacing.small,
                        bottom = Gds.defaultDimensions.spacing.extraSmall,
                    ),
                verticalAlignment = if (wrapLabels) Alignment.Bottom else Alignment.CenterVertically,
            ) {
                // The close icon leads the panel when it is expanded and trails it otherwise (see
                // the check after the column). Both icons report false.
                if (expanded) {
                    LegendBarCloseIcon(onChangeIsExpanded = onChangeIsExpanded)
                }
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The header icon appears only when labels wrap and a slot was given. Only the
                    // slope bar passes one.
                    if (wrapLabels && infoIcon != null) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Top,
                        ) {
                            infoIcon.invoke(this)
                        }
                    }
                    // The color bar, a small spacer and the labels are stacked in that order, and
                    // the effective wrapLabels is passed so the text slot matches the layout
                    // decision.
                    Column(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top,
                    ) {
                        legendColorBar.invoke(this)
                        Spacer(modifier = Modifier.height(Gds.defaultDimensions.spacing.extraSmall))
                        legendTextBar.invoke(this, wrapLabels)
                    }
                }
                if (!expanded) {
                    LegendBarCloseIcon(onChangeIsExpanded = onChangeIsExpanded)
                }
            }
        } else {
            // Tapping the collapsed button asks the caller to expand by reporting true.
            IconButton(
                onClick = { onChangeIsExpanded.invoke(true) },
                modifier = Modifier
                    .clip(RoundedCornerShape(50))
                    .background(ComposeUtils.surfaceColor()),
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_legend_bar_info),
                    contentDescription = null,
                    tint = ComposeUtils.labelTextColor(),
                )
            }
        }
    }
}

/**
 * Hosts the color segments in a full-width, pill-shaped strip that is medium-spacing high. The
 * clip and the border use the same 50 percent shape, so the colors are cut to the rounded ends
 * that the thin outline traces. Because content receives RowScope, children can use weight to
 * split the width.
 */
@Composable
fun LegendColorBarContainer(content: @Composable RowScope.() -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(Gds.defaultDimensions.spacing.medium)
            .clip(RoundedCornerShape(50))
            .border(
                width = 0.5.dp,
                color = Gds.colors.stroke.base,
                shape = RoundedCornerShape(50),
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        content.invoke(this)
    }
}

/**
 * Wraps the shared close button with a small leading pad, and its only action is to report false
 * through onChangeIsExpanded.
 */
@Composable
fun LegendBarCloseIcon(onChangeIsExpanded: (Boolean) -> Unit) {
    Box(
        modifier = Modifier.padding(start = Gds.defaultDimensions.spacing.extraSmall),
        contentAlignment = Alignment.Center,
    ) {
        CloseIconButton(
            size = CloseIconButtonSize.MEDIUM,
            onClick = { onChangeIsExpanded(false) },
        )
    }
}
