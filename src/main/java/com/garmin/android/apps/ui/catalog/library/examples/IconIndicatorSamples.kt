/*
 * Shows the icon indicator component in each of its styles and in an overlapping stack.
 * IconIndicatorSamples draws five fixed samples for a single style, and IconIndicatorExamples
 * places four calls of it side by side in two ExampleRow rows, one call per style, then overlaps
 * three indicators in a Box. The private lambdas take the opposite cut: each fixes one sample and
 * repeats it for every entry of IconIndicatorStyle. Nothing here holds state; every argument is a
 * literal or a theme value.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.garmin.android.apps.colors.GdsColors
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.features.bloodpressureIcon
import com.garmin.android.apps.icon.gdsicons.features.ecgIcon
import com.garmin.android.apps.icon.gdsicons.features.nap
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import com.garmin.android.apps.icon.gdsicons.features.Sleep
import com.garmin.android.apps.ui.IconIndicator
import com.garmin.android.apps.ui.IconIndicatorStyle
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withMediumWeight

/**
 * entries lists every IconIndicatorStyle in declaration order, so a style added to that enum shows
 * up here with no change; $it puts the entry's string form into the label.
 */
private val lambda1 =
    @Composable {
        IconIndicatorStyle.entries.forEach {
            IconIndicator(
                icon = FeaturesGroup.Sleep,
                color = GdsColors.indicatorColor,
                style = it,
                label = "Icon indicator with style $it",
            )
        }
    }

private val lambda2 =
    @Composable {
        IconIndicatorStyle.entries.forEach {
            // This lambda and the next two pass no icon and differ only in the length of
            // contentDescription: four, two and one characters.
            IconIndicator(
                contentDescription = "8558",
                color = GdsColors.indicatorColor,
                style = it,
                label = "Icon indicator with style $it",
            )
        }
    }

private val lambda3 =
    @Composable {
        IconIndicatorStyle.entries.forEach {
            IconIndicator(
                contentDescription = "88",
                color = GdsColors.indicatorColor,
                style = it,
                label = "Icon indicator with style $it",
            )
        }
    }

private val lambda4 =
    @Composable {
        IconIndicatorStyle.entries.forEach {
            IconIndicator(
                contentDescription = "8",
                color = GdsColors.indicatorColor,
                style = it,
                label = "Icon indicator with style $it",
            )
        }
    }

private val lambda5 =
    @Composable {
        IconIndicatorStyle.entries.forEach {
            IconIndicator(
                icon = GdsIcons.nap,
                contentDescription = "3",
                color = GdsColors.indicatorColor,
                style = it,
                label = "Icon indicator with style $it",
            )
        }
    }

/**
 * The samples of one indicator style, one under the other: an icon, texts of four, two and one
 * digits, and an icon with text (the samples the lambdas above draw for every style).
 */
@Composable
fun IconIndicatorSamples(indicatorStyle: IconIndicatorStyle) {
    // The calls match the five lambdas above in order and arguments, with the given style in place
    // of the looped entry, so editing one sample means editing it in both places to keep them
    // alike.
    IconIndicator(
        icon = FeaturesGroup.Sleep,
        color = GdsColors.indicatorColor,
        style = indicatorStyle,
        label = "Icon indicator with style $indicatorStyle",
    )
    IconIndicator(
        contentDescription = "8558",
        color = GdsColors.indicatorColor,
        style = indicatorStyle,
        label = "Icon indicator with style $indicatorStyle",
    )
    IconIndicator(
        contentDescription = "88",
        color = GdsColors.indicatorColor,
        style = indicatorStyle,
        label = "Icon indicator with style $indicatorStyle",
    )
    IconIndicator(
        contentDescription = "8",
        color = GdsColors.indicatorColor,
        style = indicatorStyle,
        label = "Icon indicator with style $indicatorStyle",
    )
    IconIndicator(
        icon = GdsIcons.nap,
        contentDescription = "3",
        color = GdsColors.indicatorColor,
        style = indicatorStyle,
        label = "Icon indicator with style $indicatorStyle",
    )
}

/**
 * Wraps content in a full-width Row with 32 dp side and 8 dp vertical padding. The content lambda
 * runs in RowScope, which lets callers give a child Modifier.weight. When a child has a weight, as
 * the second column in each call below does, it takes all the leftover width, so SpaceBetween has
 * no free space to spread and the children sit next to each other.
 */
@Composable
fun ExampleRow(content: @Composable RowScope.() -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top) {
        content()
    }
}

/**
 * This emits several sibling elements with no container of its own, so the caller's layout decides
 * how they are arranged. A Column is needed to stack them. The styles shown side by side are the
 * design system's indicator styles (plain and shadowed, default and hover).
 */
@Composable
fun IconIndicatorExamples() {
    Text(
        text = "Icon Indicator styles",
        style = Gds.defaultType.bodyLarge.withMediumWeight(),
        modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 0.dp, bottom = 16.dp)
    )
    // The first column has only an end padding of 16 and keeps its natural width, while the
    // weighted second column takes the rest of the row, so the left column's width sets where the
    // right one starts.
    ExampleRow {
        Column(
            modifier = Modifier.padding(end = 16.dp),
        ) {
            IconIndicatorSamples(indicatorStyle = IconIndicatorStyle.DEFAULT)
        }
        Column(
            modifier = Modifier.weight(1f),
        ) {
            IconIndicatorSamples(indicatorStyle = IconIndicatorStyle.DEFAULT_SHADOW)
        }

    }
    ExampleRow {
        Column(
            modifier = Modifier.padding(end = 16.dp),
        ) {
            IconIndicatorSamples(indicatorStyle = IconIndicatorStyle.HOVER)
        }
        Column(
            modifier = Modifier.weight(1f),
        ) {
            IconIndicatorSamples(indicatorStyle = IconIndicatorStyle.HOVER_SHADOW)
        }
    }
    Text(
        text = "Icon Stacking",
        style = Gds.defaultType.bodyLarge.withMediumWeight(),
        modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 0.dp, bottom = 0.dp)
    )
    // Overlapping icons; zIndex keeps the leftmost icon on top
    Box(
        modifier = Modifier.padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // A Box draws later children over earlier ones by default. The falling zIndex values 3, 2,
        // 1 reverse that order, so the Sleep indicator is drawn above the blood pressure one,
        // which is drawn above the ECG one.
        IconIndicator(
            icon = FeaturesGroup.Sleep,
            color = GdsColors.palette.sleepColor,
            modifier = Modifier.zIndex(3f))
        // Each later indicator is shifted right by start padding, 16 then 34, and any part that
        // overlaps its left neighbour is hidden under it.
        IconIndicator(
            icon = GdsIcons.bloodpressureIcon,
            color = GdsColors.palette.bloodPressureColor,
            modifier = Modifier
                .padding(start = 16.dp)
                .zIndex(2f))
        IconIndicator(
            icon = GdsIcons.ecgIcon,
            color = GdsColors.palette.ecgColor,
            modifier = Modifier
                .padding(start = 34.dp)
                .zIndex(1f))
    }

}
