/*
 * Lays out a training-metric card inside GeneralCardLayout. A fixed-height row splits its width
 * equally between caller-drawn chart content and a column of three data bricks. Below it come a
 * centered, wrapping row of filled-square legends and, only when chips are supplied, a chip group
 * whose taps are forwarded as tags. A helper builds a Descriptor from a label, a value and an
 * optional detail, and its result type matches the middle and bottom brick descriptor parameters.
 */
package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.v3.ui.common.GeneralCardLayout
import com.garmin.android.apps.ui.ChipData
import com.garmin.android.apps.ui.DataMetrics
import com.garmin.android.apps.ui.patterns.chipgroup.ChipGroup
import com.garmin.android.apps.ui.semantics.Descriptor
import com.garmin.android.apps.ui.theme.Gds
import kotlinx.collections.immutable.toImmutableList

/**
 * Nothing is remembered here except the chip list's scroll state, so each recomposition rebuilds
 * the whole card from its parameters.
 */
@Composable
fun TrainingMetricCardTemplate(
    //----------------------------------------------------------------------------
    // GENERALCARD
    title: String,
    //----------------------------------------------------------------------------
    // CHART

    /** The top datameter content; top brick of Data Metrics **/
    topBrickValue: String,
    topBrickLabel: String,

    /** The middle datameter content; middle brick of Data Metrics **/
    middleBrickValue: String,
    middleBrickLabel: String,
    middleBrickDetail: String?,
    middleBrickDescriptor: Descriptor?,

    /** The bottom datameter content; bottom brick of Data Metrics **/
    bottomBrickValue: String,
    bottomBrickLabel: String,
    bottomBrickDetail: String?,
    bottomBrickDescriptor: Descriptor?,

    /** The content of the chart **/
    chartContent: @Composable BoxScope.() -> Unit,

    chartLegends: List<ChartLegend>,
    //----------------------------------------------------------------------------
    // CHIP
    chips: List<ChipData>?,
    onChipClick: ((Int) -> Unit)?,
    actionButton: (@Composable () -> Unit)?
) {
    // The card title and the optional action button go straight to GeneralCardLayout; a null
    // actionButton is passed on unchanged as the trailing slot.
    GeneralCardLayout(
        title = title,
        trailing = actionButton,
    ) {
        // The height scales with the user's font scale: at fontScale 1.3 it is 185 × 1.3 = 240.5
        // dp. Both the chart half and the brick half grow together as text gets larger.
        val chartHeight = 185.dp * LocalDensity.current.fontScale
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Large spacing is used for all outer padding and row gaps, while medium spacing is
            // used only for the horizontal gap between legends.
            val spacing = Gds.defaultDimensions.spacing
            // Define padding values for the card layout
            val largePadding = spacing.large
            val mediumPadding = spacing.medium
            // Both children get weight(1f) and the same height. The width left after the large
            // horizontal padding and the one large gap is therefore split into equal halves.
            Row(
                modifier = Modifier
                    .padding(horizontal = largePadding, vertical = 20.dp)
                    .height(chartHeight),
                horizontalArrangement = Arrangement.spacedBy(largePadding),
                verticalAlignment = Alignment.Top
            ) {
                // The chart lambda runs in this Box's BoxScope, so it can use align on its own
                // parts; content that does not align itself is centered.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(chartHeight),
                    contentAlignment = Alignment.Center,
                ) {
                    // Whatever the lambda draws is clipped to the shared chartHeight only if it
                    // sizes itself to fit; the Box does not scale it.
                    chartContent()
                }
                // SpaceBetween keeps the top brick at the top edge and the bottom brick at the
                // bottom edge, with the middle brick splitting the leftover height evenly.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .height(chartHeight),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The top brick passes no unit or descriptor, so DataBrick's own defaults
                    // apply for those.
                    DataMetrics.DataBrickRow {
                        // DataBrick is a RowScope member of DataMetrics, so it is called inside with(DataMetrics).
                        with(DataMetrics) { DataBrick(
                            metric = topBrickValue,
                            label = topBrickLabel
                        ) }
                    }
                    // The detail string is passed as the unit, and the descriptor as the content
                    // description; either may be null.
                    DataMetrics.DataBrickRow {
                        // DataBrick is a RowScope member of DataMetrics, so it is called inside with(DataMetrics).
                        with(DataMetrics) { DataBrick(
                            metric = middleBrickValue,
                            label = middleBrickLabel,
                            unit = middleBrickDetail,
                            contentDescriptionDescriptor = middleBrickDescriptor
                        ) }
                    }
                    DataMetrics.DataBrickRow {
                        // DataBrick is a RowScope member of DataMetrics, so it is called inside with(DataMetrics).
                        with(DataMetrics) { DataBrick(
                            metric = bottomBrickValue,
                            label = bottomBrickLabel,
                            unit = bottomBrickDetail,
                            contentDescriptionDescriptor = bottomBrickDescriptor
                        ) }
                    }
                }
            }
            //--------------------------------------------------
            // LEGENDS
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = largePadding, end = largePadding, bottom = largePadding),
                horizontalArrangement = Arrangement.spacedBy(
                    mediumPadding,
                    Alignment.CenterHorizontally
                ),
                verticalArrangement = Arrangement.spacedBy(largePadding)
            ) {
                // One legend square is drawn per entry, in list order. An empty list draws
                // nothing, but the row's bottom padding still takes space.
                chartLegends.forEach { legend ->
                    FilledSquareLegend(legend)
                }
            }
            //--------------------------------------------------
            // CHIPS
            chips?.let {
                // This state exists only while chips is non-null. If chips becomes null and later
                // returns, the state is created again and the scroll position starts over.
                val chipGroupState = rememberLazyListState()
                // The tapped index is passed on and the new chip list is dropped; clicks do
                // nothing when onChipClick is null.
                ChipGroup(
                    chipList = it.toImmutableList(),
                    listState = chipGroupState,
                    modifier = Modifier
                        .padding(bottom = largePadding)
                        .fillMaxWidth(),
                    onSelectionChanged = { _, tag ->
                        onChipClick?.invoke(tag)
                    },
                )
            }
        }
    }
}

//--------------------------------------------------
// HELPER METHODS

/**
 * Building a customized descriptor that contains label, value, and detail values
 */
@Composable
fun buildBrickCustomizedDescriptor(label: String, value: String, detail: String?): Descriptor {
    // Text is assembled as label, a comma and space, the value, a space, then the detail. For
    // example, "Speed", "42", "mph" gives "Speed, 42 mph", while a null detail gives "Speed, 42 "
    // with a trailing space.
    val descriptionBuilder = StringBuilder()
    descriptionBuilder.append(label)
    descriptionBuilder.append(", ")
    descriptionBuilder.append(value)
    descriptionBuilder.append(" ")
    detail?.let {
        descriptionBuilder.append(detail)
    }

    // The whole sentence is stored as a single entry under the "merge" key of a builder created
    // with a null argument.
    val descriptorBuilder = Descriptor.Builder(null)
    descriptorBuilder.put("merge", descriptionBuilder.toString())

    return descriptorBuilder.build()
}
