/*
 * Renders a hover card that summarizes chart values for a set of entries. Hover draws a rounded,
 * raised column with a fixed header line and a flowing grid of HoverDataBrick items, one per
 * HoverData entry. When the optional Descriptor yields a "merge" value, the whole card is exposed
 * to accessibility services as one node with that text. Each brick pairs an optional legend symbol
 * with a value, an optional unit and a label.
 */
package com.garmin.android.apps.ui.patterns.chart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import com.garmin.android.apps.ui.conditional
import com.garmin.android.apps.ui.patterns.legend.RenderLegendSymbol
import com.garmin.android.apps.ui.patterns.legend.LegendSymbol
import com.garmin.android.apps.ui.semantics.Descriptor
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor

import kotlinx.collections.immutable.ImmutableList

@Composable
fun Hover(
    data: ImmutableList<HoverData>,
    descriptor: Descriptor? = null
) {
    // An empty list renders nothing at all, not even the card background or header.
    if (data.isEmpty()) return

    // A non-null result here is what turns on the merged semantics below.
    val summaryMerge = descriptor?.getValue("merge")

    val dimensions = Gds.defaultDimensions

    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(dimensions.radius.medium))
            .background(Gds.colors.backgrounds.raised)
            .padding(dimensions.spacing.medium)
            // With a merge description present, the whole card is announced as a single node
            .conditional(summaryMerge != null) {
                semantics(mergeDescendants = true) { }
                // Clearing replaces the children's own descriptions, so only the merge text is
                // read instead of each value and label.
                clearAndSetSemantics {
                    // The value passed to the lambda is still typed as nullable here, so orEmpty
                    // supplies a String.
                    contentDescription = summaryMerge.orEmpty()
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header text is fixed and is not taken from the data.
        Text(
            text = "Oct 19 - 25, 2024",
            style = Gds.defaultType.labelSmall
                .withSecondaryColor()
                .withMediumWeight()
        )

        Spacer(modifier = Modifier.size(dimensions.spacing.small))

        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(dimensions.spacing.extraLarge),
            verticalArrangement = Arrangement.spacedBy(dimensions.spacing.small),
            maxItemsInEachRow = 3,
        ) {
            data.forEach { entry ->
                HoverDataBrick(data = entry)
            }
        }
    }
}

/**
 * Lays out one entry as a symbol column beside a value/unit line over its label.
 */
@Composable
fun HoverDataBrick(
    data: HoverData
) {
    val dimensions = Gds.defaultDimensions

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // With an Empty symbol the box and its padding are skipped, so the text starts flush at
        // the left.
        if (data.legendSymbol !is LegendSymbol.Empty) {
            Box(
                modifier = Modifier.padding(end = dimensions.spacing.small, top = dimensions.spacing.small),
                contentAlignment = Alignment.TopStart
            ) {
                RenderLegendSymbol(data.legendSymbol, dimensions.icon.extraSmall)
            }
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Baseline alignment keeps the larger value and the smaller unit text on one line
                // despite their different styles.
                Text(
                    text = data.value,
                    modifier = Modifier.alignByBaseline(),
                    style = Gds.defaultType.bodyLarge.withPrimaryColor()
                )

                // A null unit drops both the text and its start padding.
                data.unit?.let {
                    Text(
                        text = it,
                        modifier = Modifier
                            .padding(start = Gds.defaultDimensions.spacing.small)
                            .alignByBaseline(),
                        style = Gds.defaultType.labelSmall.withPrimaryColor()
                    )
                }
            }

            Text(
                text = data.label,
                style = Gds.defaultType.labelSmall.withPrimaryColor()
            )
        }
    }
}
