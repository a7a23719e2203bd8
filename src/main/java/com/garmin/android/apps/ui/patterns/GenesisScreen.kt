/*
 * Builds a screen made of a banner image with a round icon badge, an optional title and subtitle,
 * caller-supplied content, and an optional primary button pinned at the bottom. GenesisScreen
 * places GenesisHeader and GenesisContent in the content slot of ColumnAnchoredButtonStack and
 * supplies the button through its anchoredBottomStack slot. No state is kept: every value arrives
 * as a parameter, and colours, spacing and type styles are read from the Gds theme and
 * DefaultType.
 */
package com.garmin.android.apps.ui.patterns

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.default_.DefaultType

/**
 * Lays out an optional title, an optional subtitle and then the caller's content, top to bottom
 * and start-aligned, below a large top gap.
 */
@Composable
public fun GenesisContent(title: String?, subtitle: String?, content: @Composable () -> Unit) {
    // The theme dimensions are read once and reused for the column's top padding and for the side
    // and bottom padding of each text.
    val dimensions = Gds.defaultDimensions

    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .padding(
                top = dimensions.spacing.large,
            )
    ) {
        // A null title emits nothing, so the subtitle moves up with no empty gap; a null subtitle
        // works the same way.
        title?.let { it ->
            Text(
                text = it,
                style = DefaultType.titleMedium.withMediumWeight().withPrimaryColor(),
                modifier = Modifier
                    .padding(
                        start = dimensions.spacing.large,
                        end = dimensions.spacing.large,
                        bottom = dimensions.spacing.large,
                    )
            )
        }

        subtitle?.let { it ->
            Text(
                text = it,
                style = DefaultType.titleSmall.withPrimaryColor(),
                modifier = Modifier
                    .padding(
                        start = dimensions.spacing.large,
                        end = dimensions.spacing.large,
                        bottom = dimensions.spacing.large,
                    )
            )
        }

        // The column pads only its top, so the content gets no side padding here and must add its
        // own if it needs it.
        content()
    }
}

/**
 * Stacks a cropped banner image and an icon badge in one Box; children drawn later sit on top.
 */
@Composable
public fun GenesisHeader(imageVector: ImageVector) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The image loads asynchronously and has no content description. The surface colour fills
        // the 211dp area both while loading and on error, so the layout height stays the same
        // either way.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data("https://static.cdn.example/about-us/cover-banner.jpg")
                .crossfade(true)
                .build(),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            alignment = Alignment.Center,
            placeholder = ColorPainter(Gds.colors.surface.primary),
            error = ColorPainter(Gds.colors.surface.primary),
            modifier = Modifier
                .height(211.dp)
        )

        // The badge starts 179dp from the top, so it begins 32dp above the banner's 211dp bottom
        // edge and overlaps it. A border and a background in the same colour give the badge a
        // solid round disc.
        Box(
            modifier = Modifier
                .padding(
                    top = 179.dp,
                    start = Gds.defaultDimensions.spacing.large
                )
                .size(Gds.defaultDimensions.icon.size)
                .border(
                    width = 2.dp,
                    color = Gds.colors.surface.container,
                    shape = CircleShape
                )
                .background(
                    color = Gds.colors.surface.container,
                    shape = CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            // The icon is always 32dp and centred, whatever the theme's badge size is.
            Icon(
                imageVector = imageVector,
                tint = Gds.colors.icon.base,
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .align(Alignment.Center)
            )
        }
    }
}

/**
 * Builds the full screen. The button appears only when both actionText and onClick are non-null,
 * and content defaults to nothing.
 */
@Composable
public fun GenesisScreen(
    imageVector: ImageVector,
    title: String? = null,
    subtitle: String?,
    actionText: String?,
    onClick: (() -> Unit)?,
    content: @Composable () -> Unit = {}
) {
    ColumnAnchoredButtonStack(
        anchoredBottomStack = { _, containerColor ->
            if (actionText != null) {
                // If onClick is null, the slot emits nothing even when actionText is set. The
                // slot's first lambda parameter is ignored; its second supplies the button stack's
                // background colour.
                onClick?.let { it ->
                    AnchoredButtonStack(
                        topButtonContent = {
                            Button.Primary(
                                icon = null,
                                text = actionText,
                                modifier = Modifier.fillMaxWidth(),
                                enabled = true,
                                onClick = it,
                            )
                        },
                        backgroundColor = containerColor
                    )
                }
            }
        },
        content = {
            GenesisHeader(
                imageVector = imageVector
            )

            GenesisContent(
                title = title,
                subtitle = subtitle,
            ) {
                content()
            }

            Spacer(modifier = Modifier.weight(1f))
        }
    )
}
