package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import com.garmin.android.apps.colors.GdsColors
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor

/**
 * The colour of a linear gauge's filled part, by meaning (GaugesSamples shows each one).
 */
enum class GdsGaugeColorVariant {
    Brand,
    Success,
    Warning,
    Alert,
}

/**
 * Brand: the accent (primary button fill); Warning and Alert: the status warning and error fills.
 * placeholder: no file states its value (Success, which no theme token holds, is the palette's green40).
 */
@Composable
private fun GdsGaugeColorVariant.fillColor(): Color = when (this) {
    GdsGaugeColorVariant.Brand -> Gds.colors.palette.accent
    GdsGaugeColorVariant.Success -> GdsColors.palette.green40
    GdsGaugeColorVariant.Warning -> Gds.colors.status.warning
    GdsGaugeColorVariant.Alert -> Gds.colors.status.error
}

/**
 * A horizontal gauge: the title and the progress text on one line, a bar filled to [progress]
 * (0..1, clamped) in the variant's colour over the graph's remainder background, and the
 * description below.
 * placeholder: no file states its value (the bar's 8.dp height and its corner radius).
 */
@Composable
fun GdsLinearGauge(
    title: String,
    progress: Float,
    progressText: String,
    description: String,
    colorVariant: GdsGaugeColorVariant,
    modifier: Modifier = Modifier,
) {
    val spacing = Gds.defaultDimensions.spacing
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(spacing.small)) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(text = title, style = Gds.defaultType.labelLarge.withMediumWeight().withPrimaryColor())
            Text(text = progressText, style = Gds.defaultType.labelLarge.withPrimaryColor())
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(spacing.medium)
                .clip(RoundedCornerShape(spacing.small))
                .background(Gds.colors.graph.remainderBackground)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth(progress.coerceIn(0f, 1f))
                    .fillMaxHeight()
                    .background(colorVariant.fillColor())
            )
        }
        Text(text = description, style = Gds.defaultType.labelLarge.withSecondaryColor())
    }
}
