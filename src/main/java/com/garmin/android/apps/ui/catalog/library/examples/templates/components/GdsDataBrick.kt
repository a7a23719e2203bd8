package com.garmin.android.apps.ui.catalog.library.examples.templates.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor

/*
 * The data-brick cards that the reports template shows under its chart (ReportsDataBricks): a
 * small elevated brick (a start and an end part side by side), a medium brick (start, middle and
 * end parts) and an emphasized brick (title, value, chart and four series labels). Each card takes
 * an equal share of its DataMetrics.DataBrickRow and hands a tap to onClick.
 */

/**
 * Container colours of the data-brick cards.
 * placeholder: no file states its value (elevated and emphasized bricks on the raised surface,
 * the medium brick on the sunken one, primary text on each).
 */
object GdsDataBrickDefaults {
    @Composable
    fun sSmallDataBrickElevatedContainerColors(): CardColors = CardDefaults.elevatedCardColors(
        containerColor = Gds.colors.backgrounds.raised,
        contentColor = Gds.colors.text.base,
    )

    @Composable
    fun mediumDataBrickContainerColors(): CardColors = CardDefaults.cardColors(
        containerColor = Gds.colors.backgrounds.sunken,
        contentColor = Gds.colors.text.base,
    )

    @Composable
    fun sEmphasizedDataBrickContainerColors(): CardColors = CardDefaults.elevatedCardColors(
        containerColor = Gds.colors.backgrounds.raised,
        contentColor = Gds.colors.text.base,
    )
}

/** The kind of indicator a medium brick's end part draws before its value. */
sealed interface DataBrickIndicatorType

/** A change against an earlier period (the value is a delta such as "-8.9%"). */
data object DeltaIndicator : DataBrickIndicatorType

/** A small elevated brick: [start] and [end] side by side. */
@Composable
fun RowScope.ElevatedDataBrick(
    start: @Composable () -> Unit,
    end: @Composable () -> Unit,
    containerColors: CardColors,
    onClick: () -> Unit,
) {
    ElevatedCard(onClick = onClick, modifier = Modifier.weight(1f), colors = containerColors) {
        Row(
            modifier = Modifier.padding(Gds.defaultDimensions.spacing.mediumLarge),
            horizontalArrangement = Arrangement.spacedBy(Gds.defaultDimensions.spacing.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            start()
            end()
        }
    }
}

/** A small brick's start part: its title above its value. */
@Composable
fun SmallDataBrickStart(title: String, value: String) {
    Column {
        Text(text = title, style = Gds.defaultType.labelLarge.withSecondaryColor())
        Text(text = value, style = Gds.defaultType.titleLarge.withPrimaryColor())
    }
}

/** A small brick's end part: one line of supporting text. */
@Composable
fun SmallDataBrickEnd(text: String) {
    Text(text = text, style = Gds.defaultType.bodySmall.withSecondaryColor())
}

/** A medium brick: [start], [middle] and [end] stacked. */
@Composable
fun RowScope.MediumDataBrick(
    start: @Composable () -> Unit,
    middle: @Composable () -> Unit,
    end: @Composable () -> Unit,
    containerColors: CardColors,
    onClick: () -> Unit,
) {
    Card(onClick = onClick, modifier = Modifier.weight(1f), colors = containerColors) {
        Column(
            modifier = Modifier.padding(Gds.defaultDimensions.spacing.mediumLarge),
            verticalArrangement = Arrangement.spacedBy(Gds.defaultDimensions.spacing.small)
        ) {
            start()
            middle()
            end()
        }
    }
}

/** A medium brick's start part: its value. */
@Composable
fun MediumDataBrickStart(value: String) {
    Text(text = value, style = Gds.defaultType.headlineLarge.withMediumWeight().withPrimaryColor())
}

/** A medium brick's middle part: its title. */
@Composable
fun MediumDataBrickMiddle(title: String) {
    Text(text = title, style = Gds.defaultType.labelLarge.withPrimaryColor())
}

/**
 * A medium brick's end part: the indicator and [value] on one line, [supportingText] below.
 * placeholder: no file states its value (the indicator's art, one solid 8.dp disc in the accent
 * colour).
 */
@Composable
fun MediumDataBrickEnd(value: String, indicatorType: DataBrickIndicatorType, supportingText: String) {
    Column {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Gds.defaultDimensions.spacing.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            when (indicatorType) {
                DeltaIndicator -> Box(
                    modifier = Modifier
                        .size(Gds.defaultDimensions.spacing.medium)
                        .clip(CircleShape)
                        .background(Gds.colors.palette.accent)
                )
            }
            Text(text = value, style = Gds.defaultType.labelLarge.withPrimaryColor())
        }
        Text(text = supportingText, style = Gds.defaultType.bodySmall.withSecondaryColor())
    }
}

/**
 * An emphasized brick: [titleRow], [valueRow] and [chart] stacked, and the four series labels
 * side by side below the chart.
 */
@Composable
fun RowScope.EmphasizedDataBrick(
    valueRow: @Composable () -> Unit,
    titleRow: @Composable () -> Unit,
    chart: @Composable () -> Unit,
    firstSeriesLabel: @Composable () -> Unit,
    secondSeriesLabel: @Composable () -> Unit,
    thirdSeriesLabel: @Composable () -> Unit,
    fourthSeriesLabel: @Composable () -> Unit,
    containerColors: CardColors,
    onClick: () -> Unit,
) {
    ElevatedCard(onClick = onClick, modifier = Modifier.weight(1f), colors = containerColors) {
        Column(
            modifier = Modifier.padding(Gds.defaultDimensions.spacing.mediumLarge),
            verticalArrangement = Arrangement.spacedBy(Gds.defaultDimensions.spacing.medium)
        ) {
            titleRow()
            valueRow()
            chart()
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                firstSeriesLabel()
                secondSeriesLabel()
                thirdSeriesLabel()
                fourthSeriesLabel()
            }
        }
    }
}

/** An emphasized brick's title row: the icon, the title and, at the end, the subtitle. */
@Composable
fun EmphasizedDataBrickTitleRow(title: String, icon: ImageVector, subtitle: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Gds.defaultDimensions.spacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            tint = Gds.colors.icon.base,
            modifier = Modifier.size(Gds.defaultDimensions.spacing.large)
        )
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = Gds.defaultType.labelLarge.withMediumWeight().withPrimaryColor()
        )
        Text(text = subtitle, style = Gds.defaultType.labelLarge.withSecondaryColor())
    }
}

/**
 * An emphasized brick's value row. Its caller hands it no value, so it shows one solid bar where
 * the value stands.
 * placeholder: no file states its value (the bar: 24.dp high, half the width, Surface3)
 */
@Composable
fun EmphasizedDataBricValueRow() {
    Box(
        modifier = Modifier
            .fillMaxWidth(0.5f)
            .height(Gds.defaultDimensions.spacing.extraLarge)
            .clip(RoundedCornerShape(Gds.defaultDimensions.spacing.small))
            .background(Gds.colors.backgrounds.disabled)
    )
}

/**
 * An emphasized brick's bar chart. Its caller hands it no data, so it shows one solid block where
 * the chart stands.
 * placeholder: no file states its value (the block: 80.dp high, the graph's remainder background)
 */
@Composable
fun EmphasizedDataBrickBarChart() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(Gds.defaultDimensions.spacing.giant * 2)
            .clip(RoundedCornerShape(Gds.defaultDimensions.spacing.small))
            .background(Gds.colors.graph.remainderBackground)
    )
}

/** One series label under an emphasized brick's chart. */
@Composable
fun EmphasizedDataBrickSeriesLabel(text: String) {
    Text(text = text, style = Gds.defaultType.labelSmall.withSecondaryColor())
}
