package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.garmin.android.apps.ui.patterns.Forms
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.labelTextStyle
import com.garmin.android.apps.ui.theme.valueTextStyle

/**
 * Padding covers start, end and bottom only, so nothing is added above the slider.
 */
internal val sliderLabelLambda =
    @Composable {
        Forms.DefaultSlider(
            "",
            modifier =
                Modifier.padding(
                    start = DefaultDimensions.spacing.large,
                    end = DefaultDimensions.spacing.large,
                    bottom = DefaultDimensions.spacing.large
                ),
            label = "Label",
            onValueChange = {}
        )
    }

internal val sliderLabelUnitsLambda =
    @Composable {
        // Absolute.SpaceBetween keeps the label column at the left edge and "Rest" at the right
        // edge even in right-to-left layouts.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Absolute.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier =
                    Modifier.padding(
                        start = DefaultDimensions.spacing.large,
                        top = DefaultDimensions.spacing.large
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Label (Units)",
                    style = labelTextStyle(DefaultType.titleSmall)
                )
                // Top padding separates the value from the label, and both styles are built from
                // titleSmall.
                Text(
                    text = "Value",
                    modifier = Modifier.padding(top = DefaultDimensions.spacing.small),
                    style = valueTextStyle(DefaultType.titleSmall)
                )
            }

            Text(
                text = "Rest",
                modifier =
                    Modifier
                        .clickable(
                            onClick = { }
                        ).padding(DefaultDimensions.spacing.large),
                color = Gds.colors(Gds.theme).action().primary(),
                style = DefaultType.titleSmall
            )
        }
    }
