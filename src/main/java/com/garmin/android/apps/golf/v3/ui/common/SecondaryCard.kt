/*
 * Renders a bordered, rounded card with an optional leading circular icon or remote image, a
 * primary and secondary line of text, and up to two action buttons. SecondaryCard builds the frame
 * as a FlowRow and picks the leading visual, giving an icon precedence over a URL. It then lays
 * out a Column that calls Description for the text and DynamicLayout for the buttons. The font
 * scale is read once and drives two things: the size of the leading visual, and whether the text
 * column and buttons are given weights (only at or below the XL category) or laid out without
 * them.
 */
package com.garmin.android.apps.golf.v3.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.util.analytics.analytics_accessibility.AccessibilityAnalyticsHelper

/**
 * Emits two Text items and a Spacer straight into the caller's layout scope with no container of
 * its own, so they only stack vertically when the caller is a Column, as SecondaryCard's is.
 */
@Composable
fun Description(
    primaryText: String,
    secondaryText: String
) {
    Text(
        text = primaryText,
        style = DefaultType.titleSmall.copy(color = ScorecardShotsMapCallbacks.primaryTextColor())
    )
    Spacer(modifier = Modifier.height(DefaultDimensions.spacing.small))
    Text(
        text = secondaryText,
        style = DefaultType.bodyLarge.copy(color = ScorecardShotsMapCallbacks.secondaryTextColor())
    )
}

/**
 * No leading visual is drawn when both iconImage and imageUrl are null. Each button appears only
 * when both its label and its action are non-null.
 */
@Composable
fun SecondaryCard(
    modifier: Modifier,
    imageUrl: String? = null,
    iconImage: ImageVector?,
    primaryText: String,
    secondaryText: String,
    secondaryActionLabel: String? = null,
    primaryActionLabel: String? = null,
    secondaryAction: (() -> Unit)? = null,
    primaryAction: (() -> Unit)? = null
) {
    // This value scales the image and icon sizes below and also feeds the weighting decision.
    val fontScale = LocalDensity.current.fontScale
    // Weighted layouts are only used up to the XL font scale category
    val fontScaleIsInSmallRange = AccessibilityAnalyticsHelper.FontScaleCategory.fromFontScale(fontScale) <=
        AccessibilityAnalyticsHelper.FontScaleCategory.XL
    // Border and background share one shape, so the fill follows the same rounded corners as the
    // stroke.
    val cornerRadius = DefaultDimensions.spacing.small
    val shape = RoundedCornerShape(cornerRadius)

    FlowRow(
        modifier = modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = Gds.colors.stroke.base,
                shape = shape
            )
            .background(
                color = Gds.colors.surface.primary,
                shape = shape
            ),
    ) {
        val padding = DefaultDimensions.spacing.large
        val iconPadding = DefaultDimensions.spacing.medium
        // Padding is set only at start and top; the gap to the text comes from the column's own
        // padding. The size grows with font scale, so at fontScale 1.3 the box is 1.3 times the
        // extraLarge icon dimension.
        val imageModifier = Modifier
            .padding(start = padding, top = padding)
            .size(DefaultDimensions.icon.extraLarge * fontScale)
        if (iconImage != null) {
            Box(
                modifier = imageModifier
                    .clip(CircleShape)
                    .background(Gds.colors.fill.accent),
                contentAlignment = Alignment.Center
            ) {

                // The icon is decorative, with no content description. Its tint follows the system
                // dark-theme setting rather than a theme color.
                Icon(
                    imageVector = iconImage,
                    contentDescription = null,
                    modifier = Modifier.size(DefaultDimensions.icon.large * fontScale),
                    tint = if (isSystemInDarkTheme()) Color(0xFFF28046) else Color(0xFFB44003)
                )
            }
        } else if (imageUrl != null) {
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = imageModifier,
                contentScale = ContentScale.Fit,
                alignment = Alignment.Center
            )
        }
        // The weight is applied only in the small font range, so there the column takes a weighted
        // share of the row beside the unweighted image. At larger scales it gets no weight.
        val columnModifier = if (fontScaleIsInSmallRange) {
            Modifier.weight(5.95f)
        } else {
            Modifier
        }
        Column(
            modifier = columnModifier
                .padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Description(primaryText = primaryText, secondaryText = secondaryText)

            // A label without its action, or an action without its label, is ignored. If neither
            // pair is complete, the spacer and the button row are omitted entirely.
            if ((secondaryActionLabel != null && secondaryAction != null) ||
                (primaryActionLabel != null && primaryAction != null) ) {

                Spacer(modifier = Modifier.height(padding))

                DynamicLayout(
                    modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalAlignment = Alignment.Start,
                    horizontalArrangement = Arrangement.spacedBy(iconPadding),
                    verticalArrangement = Arrangement.spacedBy(iconPadding),
                ) {
                    // In the small range each button gets an equal weight of 1f. Otherwise each
                    // requests the full width.
                    val buttonModifier = if (fontScaleIsInSmallRange) {
                        Modifier.weight(1f)
                    } else {
                        Modifier.fillMaxWidth()
                    }

                    // The primary label/action pair is placed first and drawn with the Secondary
                    // utility style.
                    if (primaryActionLabel != null && primaryAction != null) {
                        Button.Utility.Secondary(
                            text = primaryActionLabel,
                            modifier = buttonModifier,
                            onClick = { primaryAction() }
                        )
                    }
                    // The secondary pair follows and is drawn with the Primary utility style.
                    if (secondaryActionLabel != null && secondaryAction != null) {
                        Button.Utility.Primary(
                            text = secondaryActionLabel,
                            modifier = buttonModifier,
                            onClick = { secondaryAction() }
                        )
                    }
                }
            }
        }
    }
}
