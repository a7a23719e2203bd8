/*
 * Builds a catalog screen that shows icon indicator styles side by side and then demonstrates
 * overlapping icons. IconIndicatorExamples emits a heading and five ExampleRow rows, each holding
 * a pair of IconIndicatorSamples columns with different IconIndicatorStyle values. After these
 * comes a second heading and a Box that stacks three IconIndicator icons using start padding and
 * zIndex. ExampleRow is the shared wrapper that gives every pair the same width, padding and
 * alignment.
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
import androidx.compose.ui.zIndex
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.colors.GdsColors
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.features.bloodpressureIcon
import com.garmin.android.apps.icon.gdsicons.features.ecgIcon
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import com.garmin.android.apps.icon.gdsicons.features.Sleep
import com.garmin.android.apps.ui.IconIndicator
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withMediumWeight

/**
 * Fills the width with 32dp horizontal and 8dp vertical padding, and aligns children to the top so
 * columns of different heights line up. The content lambda has a RowScope receiver so callers can
 * use Modifier.weight on the columns.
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
 * Emits its heading, rows and Box as sibling nodes with no container of its own, so they only
 * stack vertically if the caller places this inside a Column or similar layout.
 */
@Composable
fun IconIndicatorExamples() {
    Text(
        text = "Icon Indicator styles",
        style = Gds.defaultType.bodyLarge.withMediumWeight(),
        modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 0.dp, bottom = 16.dp)
    )
    ExampleRow {
        // The left column is sized by its content plus a 16dp end gap. The right column's
        // weight(1f) takes all remaining width, so SpaceBetween leaves no extra gap between the
        // pair.
        Column(
            modifier = Modifier.padding(end = 16.dp),
        ) {
            IconIndicatorSamples(indicatorStyle = IconIndicatorStyle.LoosePassThruIconLeading)
        }
        Column(
            modifier = Modifier.weight(1f),
        ) {
            IconIndicatorSamples(indicatorStyle = IconIndicatorStyle.LoosePassThruIconTrailing)
        }

    }
    ExampleRow {
        Column(
            modifier = Modifier.padding(end = 16.dp),
        ) {
            IconIndicatorSamples(indicatorStyle = IconIndicatorStyle.TightIconLeadingInString)
        }
        Column(
            modifier = Modifier.weight(1f),
        ) {
            IconIndicatorSamples(indicatorStyle = IconIndicatorStyle.TightIconLeadingOutString)
        }
    }
    ExampleRow {
        Column(
            modifier = Modifier.padding(end = 16.dp),
        ) {
            IconIndicatorSamples(indicatorStyle = IconIndicatorStyle.TightIconTrailingInString)
        }
        Column(
            modifier = Modifier.weight(1f),
        ) {
            IconIndicatorSamples(indicatorStyle = IconIndicatorStyle.TightIconTrailingOutString)
        }
    }
    ExampleRow {
        Column(
            modifier = Modifier.padding(end = 16.dp),
        ) {
            IconIndicatorSamples(indicatorStyle = IconIndicatorStyle.IconNoPad)
        }
        Column(
            modifier = Modifier.weight(1f),
        ) {
            IconIndicatorSamples(indicatorStyle = IconIndicatorStyle.IconNoPadStacked)
        }
    }
    ExampleRow {
        Column(
            modifier = Modifier.padding(end = 16.dp),
        ) {
            // This is the only row that passes isLargeText = true. Both styles in it are the loose
            // variants with outer padding on the icon side.
            IconIndicatorSamples(
                indicatorStyle = IconIndicatorStyle.IconLeadingLooseWithLeftPad,
                isLargeText = true
            )
        }
        Column(
            modifier = Modifier.weight(1f),
        ) {
            IconIndicatorSamples(
                indicatorStyle = IconIndicatorStyle.IconTrailingLooseWithRightPad,
                isLargeText = true
            )
        }
    }
    // Bottom padding is 0 here instead of 16dp as on the first heading, because the Box below adds
    // its own 16dp padding on every side.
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
        // The Box places all children at TopStart, so without start padding the three icons would
        // sit exactly on top of each other. Compose normally draws later children over earlier
        // ones, so without these zIndex values the ECG icon would cover the others.
        IconIndicator(
            icon = FeaturesGroup.Sleep,
            color = GdsColors.palette.sleepColor,
            modifier = Modifier.zIndex(3f))
        IconIndicator(
            icon = GdsIcons.bloodpressureIcon,
            color = GdsColors.palette.bloodPressureColor,
            modifier = Modifier
                .padding(start = 16.dp)
                .zIndex(2f))
        // Start offsets go 0, 16 and 34dp, so the spacing steps are 16dp and then 18dp, and each
        // icon partly overlaps the one to its left.
        IconIndicator(
            icon = GdsIcons.ecgIcon,
            color = GdsColors.palette.ecgColor,
            modifier = Modifier
                .padding(start = 34.dp)
                .zIndex(1f))
    }

}
