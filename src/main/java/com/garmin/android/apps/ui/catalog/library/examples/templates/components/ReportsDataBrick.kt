/*
 * Builds the sample data-brick area of the reports template from a DataBrickLayout value, choosing
 * among fixed arrangements of elevated, medium and emphasized bricks laid out in DataMetrics rows.
 * ReportsDataBricks checks the layout against each case in turn, and since the value equals at
 * most one case, at most one block of rows is drawn after a shared spacer. The file also holds
 * seven top-level RowScope lambdas, each pairing a DataMetrics.DataBrick with either a second
 * brick or an EmptyDataBrick.
 */
package com.garmin.android.apps.ui.catalog.library.examples.templates.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.starFilled
import com.garmin.android.apps.ui.DataMetrics
import com.garmin.android.apps.ui.theme.Gds
import androidx.compose.foundation.layout.RowScope

@Composable
internal fun ReportsDataBricks(layout: DataBrickLayout) {
    // NONE returns before the spacer, so it leaves no gap at all; a layout value that matches none
    // of the blocks below still gets the spacer but no bricks.
    if (layout == DataBrickLayout.NONE) return

    val spacing = Gds.defaultDimensions.spacing

    // Large gap above whichever rows follow, shared by every drawn layout.
    Spacer(Modifier.height(spacing.large))

    if (layout == DataBrickLayout.ONE) {
        // ONE draws a single elevated brick alone in its row, and its click does nothing.
        DataMetrics.DataBrickRow(content = {
            ElevatedDataBrick(
                start = { SmallDataBrickStart("Brick", "-8.9%") },
                end = { SmallDataBrickEnd("Lorem ipsum dolor sit") },
                containerColors = GdsDataBrickDefaults.sSmallDataBrickElevatedContainerColors(),
                onClick = {}
            )
        })
    }

    if (layout == DataBrickLayout.TWO) {
        // TWO puts two elevated bricks in one row, differing only in the delta text, -8.9% versus
        // +3.4%.
        DataMetrics.DataBrickRow(content = {
            ElevatedDataBrick(
                start = { SmallDataBrickStart("Brick", "-8.9%") },
                end = { SmallDataBrickEnd("Lorem ipsum dolor sit") },
                containerColors = GdsDataBrickDefaults.sSmallDataBrickElevatedContainerColors(),
                onClick = {}
            )
            ElevatedDataBrick(
                start = { SmallDataBrickStart("Brick", "+3.4%") },
                end = { SmallDataBrickEnd("Lorem ipsum dolor sit") },
                containerColors = GdsDataBrickDefaults.sSmallDataBrickElevatedContainerColors(),
                onClick = {}
            )
        })
    }

    if (layout == DataBrickLayout.THREE) {
        // THREE draws two rows: a medium brick with a step count, delta indicator and supporting
        // text, then one elevated brick beneath it.
        DataMetrics.DataBrickRow(content = {
            MediumDataBrick(
                start = { MediumDataBrickStart(value = "1024") },
                middle = { MediumDataBrickMiddle(title = "Steps") },
                end = {
                    MediumDataBrickEnd(
                        value = "-8.9%",
                        indicatorType = DeltaIndicator,
                        supportingText = "Compared to February"
                    )
                },
                containerColors = GdsDataBrickDefaults.mediumDataBrickContainerColors(),
                onClick = {}
            )
        })
        // Top padding of large spacing separates this row from the one above; the later rows in
        // the emphasized layout use it for the same reason.
        DataMetrics.DataBrickRow(modifier = Modifier.padding(top = spacing.large), content = {
            ElevatedDataBrick(
                start = { SmallDataBrickStart("Brick", "+3.4%") },
                end = { SmallDataBrickEnd("Lorem ipsum dolor sit") },
                containerColors = GdsDataBrickDefaults.sSmallDataBrickElevatedContainerColors(),
                onClick = {}
            )
        })
    }

    if (layout == DataBrickLayout.EMPHASIZED_FOUR_BRICKS) {
        // EMPHASIZED_FOUR_BRICKS draws one emphasized brick with a value row, a title row with a
        // star icon, a bar chart and four series labels from .4 m down to .1 m, then two elevated
        // rows.
        DataMetrics.DataBrickRow(content = {
            EmphasizedDataBrick(
                valueRow = { EmphasizedDataBricValueRow() },
                titleRow = { EmphasizedDataBrickTitleRow("Elevations", GdsIcons.starFilled, "Today") },
                chart = { EmphasizedDataBrickBarChart() },
                firstSeriesLabel = { EmphasizedDataBrickSeriesLabel(".4 m") },
                secondSeriesLabel = { EmphasizedDataBrickSeriesLabel(".3 m") },
                thirdSeriesLabel = { EmphasizedDataBrickSeriesLabel(".2 m") },
                fourthSeriesLabel = { EmphasizedDataBrickSeriesLabel(".1 m") },
                containerColors = GdsDataBrickDefaults.sEmphasizedDataBrickContainerColors(),
                onClick = {}
            )
        })
        DataMetrics.DataBrickRow(modifier = Modifier.padding(top = spacing.large), content = {
            ElevatedDataBrick(
                start = { SmallDataBrickStart("Brick", "+3.4%") },
                end = { SmallDataBrickEnd("Lorem ipsum dolor sit") },
                containerColors = GdsDataBrickDefaults.sSmallDataBrickElevatedContainerColors(),
                onClick = {}
            )
        })
        DataMetrics.DataBrickRow(modifier = Modifier.padding(top = spacing.large), content = {
            ElevatedDataBrick(
                start = { SmallDataBrickStart("Brick", "+3.4%") },
                end = { SmallDataBrickEnd("Lorem ipsum dolor sit") },
                containerColors = GdsDataBrickDefaults.sSmallDataBrickElevatedContainerColors(),
                onClick = {}
            )
        })
    }
}

/**
 * Row content with one filled brick and an EmptyDataBrick beside it; dataBrickLambda4 has the same
 * body.
 */
val dataBrickLambda1: @Composable RowScope.() -> Unit = {
            with(DataMetrics) {
                DataBrick("Metric", "Data Label", unit = "Unit")
                EmptyDataBrick()
            }
        }

/**
 * Two identical filled bricks in one row; dataBrickLambda3, 6 and 7 have the same body.
 */
val dataBrickLambda2: @Composable RowScope.() -> Unit = {
            with(DataMetrics) {
                DataBrick("Metric", "Data Label", unit = "Unit")
                DataBrick("Metric", "Data Label", unit = "Unit")
            }
        }

val dataBrickLambda3: @Composable RowScope.() -> Unit = {
            with(DataMetrics) {
                DataBrick("Metric", "Data Label", unit = "Unit")
                DataBrick("Metric", "Data Label", unit = "Unit")
            }
        }

val dataBrickLambda4: @Composable RowScope.() -> Unit = {
            with(DataMetrics) {
                DataBrick("Metric", "Data Label", unit = "Unit")
                EmptyDataBrick()
            }
        }

/**
 * Same shape as dataBrickLambda1, but the brick's first argument is "00" instead of "Metric".
 */
val dataBrickLambda5: @Composable RowScope.() -> Unit = {
            with(DataMetrics) {
                DataBrick("00", "Data Label", unit = "Unit")
                EmptyDataBrick()
            }
        }

val dataBrickLambda6: @Composable RowScope.() -> Unit = {
            with(DataMetrics) {
                DataBrick("Metric", "Data Label", unit = "Unit")
                DataBrick("Metric", "Data Label", unit = "Unit")
            }
        }

val dataBrickLambda7: @Composable RowScope.() -> Unit = {
            with(DataMetrics) {
                DataBrick("Metric", "Data Label", unit = "Unit")
                DataBrick("Metric", "Data Label", unit = "Unit")
            }
        }
