/*
 * Draws a clickable card with a title, an optional subtitle and trailing content from the caller,
 * laid out in one row. The text column takes all width the content leaves, so the content keeps
 * its own size at the row's end. A tap anywhere on the card calls onCardClicked.
 */
package com.garmin.android.apps.golf.v3.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withSecondaryColor

@Composable
fun ActionCard(
    title: String,
    subtitle: String?,
    onCardClicked: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    val spacing = Gds.defaultDimensions.spacing
    // Using the Card overload that takes onClick makes the whole surface one tap target, with 8dp
    // rounded corners.
    androidx.compose.material3.Card(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        onClick = onCardClicked
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives this column whatever width remains once content is measured. The
            // large padding applies only around the title and subtitle.
            Column(
                modifier = Modifier
                    .padding(spacing.large)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val type = Gds.defaultType
                Text(
                    title,
                    style = type.titleMedium.withMediumWeight()
                )
                // With a null subtitle nothing is drawn and the small top gap is skipped as well.
                subtitle?.let {
                    Text(
                        subtitle,
                        modifier = Modifier.padding(top = spacing.small),
                        style = type.labelLarge.withSecondaryColor()
                    )
                }

            }
            // Content runs in RowScope with no padding from the card, so it sets its own spacing
            // and alignment.
            content()
        }
    }
}
