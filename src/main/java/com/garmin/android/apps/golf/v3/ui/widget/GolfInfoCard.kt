/*
 * Draws a rounded, raised card with a semi-bold title, an optional subtitle under it and an
 * optional close icon button at the top end. The width is an explicit width when one is given,
 * otherwise a fraction of the space available. Card, title and subtitle colors come from
 * ScorecardShotsMapCallbacks getters rather than from the theme.
 */
package com.garmin.android.apps.golf.v3.ui.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks

@Composable
fun GolfInfoCard(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    fractionWidth: Float = 0.8f,
    width: Dp? = null,
    elevation: Dp = 8.dp,
    showCloseButton: Boolean = true,
    onClose: (() -> Unit)? = null,
) {
    val spacing = DefaultDimensions.spacing

    // An explicit width wins over fractionWidth: with width null and fractionWidth 0.8f the card
    // fills 80% of the parent, while width = 300.dp ignores the fraction.
    val sizeModifier = width?.let { modifier.width(it) } ?: modifier.fillMaxWidth(fraction = fractionWidth)
    // Padding comes after sizing, so it acts as a margin inside the chosen width rather than
    // adding to it.
    val cardModifier = sizeModifier.padding(horizontal = spacing.mediumLarge, vertical = spacing.medium)

    val cardColors = CardDefaults.cardColors(containerColor = ScorecardShotsMapCallbacks.getSecondaryTextColor())
    val cardElevation = CardDefaults.cardElevation(defaultElevation = elevation)
    val cardShape = RoundedCornerShape(DefaultDimensions.radius.medium)

    Card(
        modifier = cardModifier,
        shape = cardShape,
        colors = cardColors,
        elevation = cardElevation,
    ) {
        // SpaceBetween with the weighted column pushes the close button to the end edge, and Top
        // alignment keeps it level with the title when a subtitle adds height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(spacing.large),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) gives the text column all space the close button leaves. End padding
            // depends only on showCloseButton, so it is kept even when onClose is null.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = if (showCloseButton) spacing.medium else 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = title,
                    color = ScorecardShotsMapCallbacks.getDividerColor(),
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Start,
                    style = DefaultType.bodyLarge,
                )
                // The subtitle row appears only for a non-null subtitle; an empty string still
                // adds a row with its top spacing.
                subtitle?.let {
                    Text(
                        text = it,
                        modifier = Modifier
                            .padding(top = spacing.extraSmall),
                        color = ScorecardShotsMapCallbacks.getSurfaceVariantColor(),
                        textAlign = TextAlign.Start,
                        style = DefaultType.labelLarge,
                    )
                }
            }

            // Both the flag and a callback are needed; showCloseButton true with onClose null
            // draws no button.
            if (showCloseButton && onClose != null) {
                IconButton(
                    onClick = onClose,
                    modifier = Modifier.size(DefaultDimensions.icon.small),
                ) {
                    closeIconLambda()
                }
            }
        }
    }
}
