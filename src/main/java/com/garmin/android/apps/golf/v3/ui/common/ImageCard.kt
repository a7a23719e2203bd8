/*
 * Draws a clickable elevated card with a 16:9 cropped image on top, a title and subtitle below it,
 * and an optional button at the bottom. The Boolean flags decide whether a new tag and a premium
 * badge are laid over the image's top corners, and a non-null buttonText adds the button. The one
 * onClick handler is passed to both the card and the button, so tapping either one has the same
 * effect. No state is kept between compositions, because the parameters alone decide what gets
 * composed.
 */
package com.garmin.android.apps.golf.v3.ui.common

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor

/**
 * Eight parameters trip the LongParameterList rule, so the rule is turned off for this function
 * only.
 */
@Suppress("LongParameterList")
@Composable
fun ImageCard(
    modifier: Modifier,
    textPrimary: String,
    textSecondary: String,
    @DrawableRes imageResId: Int,
    showNewTag: Boolean,
    showPremiumBadge: Boolean,
    buttonText: String?,
    onClick: () -> Unit,
) {
    // The card always fills the width from the caller's modifier, and the image below gets its
    // width from that. The container color comes from getOutlineColor, called with the current
    // composer and Gds.colors.
    ElevatedCard(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(DefaultDimensions.spacing.medium),
        colors =
            CardDefaults.cardColors(
                containerColor = ScorecardShotsMapCallbacks.getOutlineColor(currentComposer, Gds.colors),
            ),
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Box draws its children in order, so the image drawn first lies beneath the tag and
            // the badge.
            Box(contentAlignment = Alignment.TopStart) {
                // aspectRatio takes the full available width and sets the height to match, so a
                // 320dp card gives a 180dp image. Crop scales the image to cover that area and
                // cuts off the overflow, and the null description marks the image as decorative.
                Image(
                    painter = painterResource(imageResId),
                    contentDescription = null,
                    modifier = Modifier.aspectRatio(16f / 9f),
                    contentScale = ContentScale.Crop,
                )

                // The tag sits in the top-left corner, inset by large spacing on the start and top
                // edges only.
                if (showNewTag) {
                    NewAppTag(
                        modifier =
                            Modifier
                                .align(Alignment.TopStart)
                                .padding(
                                    start = DefaultDimensions.spacing.large,
                                    top = DefaultDimensions.spacing.large,
                                ),
                    )
                }

                // The badge sits in the top-right corner, with large padding on all sides and a
                // medium icon size.
                if (showPremiumBadge) {
                    PremiumMembershipBadge(
                        modifier =
                            Modifier
                                .align(Alignment.TopEnd)
                                .padding(DefaultDimensions.spacing.large),
                        width = DefaultDimensions.icon.medium,
                        height = DefaultDimensions.icon.medium,
                        padding = DefaultDimensions.spacing.small,
                    )
                }
            }

            // This column's large padding also gives the space above the button, so the button
            // needs no top padding.
            Column(
                modifier = Modifier.padding(DefaultDimensions.spacing.large),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = textPrimary,
                    style = DefaultType.titleMedium.withPrimaryColor().withMediumWeight(),
                )

                // The small spacer adds a fixed gap between the title and the subtitle.
                Spacer(Modifier.size(DefaultDimensions.spacing.small))

                Text(
                    text = textSecondary,
                    style = DefaultType.bodyLarge.withSecondaryColor(),
                )
            }

            // When buttonText is null, no button is drawn, and the card itself can still be
            // clicked.
            if (buttonText != null) {
                Button.Utility.Primary(
                    text = buttonText,
                    modifier =
                        Modifier.padding(
                            start = DefaultDimensions.spacing.large,
                            bottom = DefaultDimensions.spacing.large,
                        ),
                    onClick = onClick,
                )
            }
        }
    }
}
