package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.garmin.android.apps.ui.ProgressIndicator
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
 * Brand: the accent (primary button fill); Success: the Fill Success token; Warning and Alert: the
 * status warning and error fills.
 * placeholder: no file states its value
 */
@Composable
private fun GdsGaugeColorVariant.fillColor(): Color = when (this) {
    GdsGaugeColorVariant.Brand -> Gds.colors.palette.accent
    GdsGaugeColorVariant.Success -> Gds.colors.fill.selected
    GdsGaugeColorVariant.Warning -> Gds.colors.status.warning
    GdsGaugeColorVariant.Alert -> Gds.colors.status.error
}

/**
 * A horizontal gauge: the title and the progress text on one line, a bar filled to [progress]
 * (0..1, clamped) in the variant's colour over the graph's remainder background, and the
 * description below.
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
        ProgressIndicator.Linear(
            progress = progress.coerceIn(0f, 1f),
            modifier = Modifier.fillMaxWidth(),
            color = colorVariant.fillColor(),
            trackColor = Gds.colors.graph.remainderBackground,
        )
        Text(text = description, style = Gds.defaultType.labelLarge.withSecondaryColor())
    }
}
