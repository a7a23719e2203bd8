/*
 * Lays out a fixed-width card for sharing a badge, with a logo pinned to the top-right corner over
 * a centered column holding the badge image, its name and a subtitle. The badge image comes from a
 * Coil request that reports its outcome through onBadgeImageLoaded, so a caller can wait for it
 * before capturing the card.
 */
package com.garmin.android.apps.golf.v3.badge

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.request.ImageRequest
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.ui.common.nonScaledSp
import com.garmin.android.apps.ui.theme.Gds

/**
 * Width of the whole card; the badge image inside it is fixed at 200 dp.
 */
private val CardWidth = 375.dp
private val BadgeImageWidth = 200.dp

/**
 * The caller's modifier is applied first, and the fixed card width is added on top of it. imageUrl
 * goes straight to the image request as its data.
 */
@Composable
internal fun BadgeShareCard(
    modifier: Modifier,
    imageUrl: String?,
    name: String,
    subtitle: String,
    onBadgeImageLoaded: () -> Unit,
) {
    // Box stacks its children, so the logo overlays the column instead of taking space in it. The
    // column uses the box's top-center alignment, while the logo sets its own alignment.
    Box(
        modifier = modifier.width(CardWidth),
        contentAlignment = Alignment.TopCenter,
    ) {

        // With a null content description, accessibility services skip the logo.
        Image(
            modifier =
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = Gds.defaultDimensions.spacing.mediumLarge)
                    .background(color = ScorecardShotsMapCallbacks.onSurfaceColor),
            painter = painterResource(id = R.drawable.garmin_logo_white),
            contentDescription = null,
        )

        // The padding applies on all four sides, so the content width is the card width minus
        // twice the extra-large spacing.
        Column(
            modifier = Modifier.padding(Gds.defaultDimensions.spacing.extraLarge),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Hardware bitmaps are turned off so the loaded image can be drawn when the card is
            // rendered into an ordinary bitmap for capture. Both the success and error listeners
            // report completion the same way.
            TonedBadgeImage(
                modifier =
                    Modifier
                        .width(BadgeImageWidth),
                badgeName = name,
                tintPlaceholder = false,
                url =
                    ImageRequest
                        .Builder(LocalContext.current)
                        .data(imageUrl)
                        .allowHardware(false)
                        // Runs once the request finishes, so the card is captured with the final
                        // image state rather than while the bitmap is still downloading.
                        .listener(
                            onError = { _, _ -> onBadgeImageLoaded() },
                            onSuccess = { _, _ -> onBadgeImageLoaded() },
                        )
                        .build(),
            )

            Spacer(modifier = Modifier.height(Gds.defaultDimensions.spacing.large))

            // Text sizes ignore the system font scale so the shared card renders the same everywhere
            Text(
                text = name,
                style =
                    Gds.defaultType.titleMedium.copy(
                        fontSize = Gds.defaultType.titleMedium.fontSize.value.nonScaledSp,
                        lineHeight = Gds.defaultType.titleMedium.lineHeight.value.nonScaledSp,
                    ),
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(Gds.defaultDimensions.spacing.medium))

            // Uses the same unscaled sizing as the name, with a variant color that sets the
            // subtitle apart.
            Text(
                text = subtitle,
                color = ScorecardShotsMapCallbacks.surfaceVariantColor,
                style =
                    Gds.defaultType.labelLarge.copy(
                        fontSize = Gds.defaultType.labelLarge.fontSize.value.nonScaledSp,
                        lineHeight = Gds.defaultType.labelLarge.lineHeight.value.nonScaledSp,
                    ),
                textAlign = TextAlign.Center,
            )
        }
    }
}
