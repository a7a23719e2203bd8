/*
 * Renders a dismissible promotion card: a rounded background box holding a column with an optional
 * remote image, a text block and an optional action button, with a close button overlaid in the
 * top-end corner. Each text element and the button appear only when their string is non-null, and
 * the image only when imageModel is non-null. Screen readers visit the merged text block first,
 * then the button, then the close button. The composable keeps no state of its own and passes
 * clicks to the two callbacks the caller supplies.
 */
package com.garmin.android.apps.ui.patterns.promotions

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import coil3.SingletonImageLoader
import coil3.compose.AsyncImagePainter
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest
import coil3.size.Size
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.CloseIconButton
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withPrimaryColor
import androidx.compose.material3.Text

/**
 * modifier has no default and must always be passed. headline and buttonText have no defaults
 * either, but they accept null to leave that element out.
 */
@Composable
fun PromotionAnnouncement(
    modifier: Modifier,
    imageModel: Any? = null,
    isFavorite: Boolean = true,
    eyebrow: String? = null,
    headline: String?,
    description: String? = null,
    buttonText: String?,
    onButtonClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    val spacing = DefaultDimensions.spacing
    val backgroundColor = Gds.colors.backgrounds.base
    // The same radius rounds the card background and clips the image's top corners, so the image
    // edge lines up with the card.
    val cornerRadius = spacing.xxSmall

    // isTraversalGroup makes the children's traversalIndex values order them only among each other
    // inside this card, not across the whole screen.
    Box(
        modifier = modifier
            .background(backgroundColor, RoundedCornerShape(cornerRadius))
            .semantics { isTraversalGroup = true },
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            imageModel?.let {
                // Size.ORIGINAL loads the image at its source dimensions rather than at the layout
                // size. The request goes through the app-wide singleton loader, so that loader's
                // cache and settings apply.
                val painter: AsyncImagePainter = rememberAsyncImagePainter(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(imageModel)
                        .size(Size.ORIGINAL)
                        .build(),
                    imageLoader = SingletonImageLoader.get(LocalContext.current),
                    contentScale = ContentScale.Fit,
                )
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .clip(RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius))
                        .fillMaxWidth()
                        // Fades the image into the card background
                        .drawWithCache {
                            // drawWithCache builds this brush once and reuses it until the draw
                            // size or the captured values change. The gradient runs from
                            // transparent at the top to the card color at the bottom, across the
                            // image's full bounds.
                            val gradient = Brush.verticalGradient(
                                colors = listOf(Color.Transparent, backgroundColor),
                            )
                            onDrawWithContent {
                                drawContent()
                                // With the default isFavorite = true, the gradient is painted over
                                // the loaded image. With false, the image is drawn unchanged.
                                if (isFavorite) {
                                    drawRect(gradient)
                                }
                            }
                        },
                    contentScale = ContentScale.FillWidth,
                )
            }

            Column(
                modifier = Modifier.padding(spacing.extraSmall),
                verticalArrangement = Arrangement.spacedBy(spacing.extraSmall),
                horizontalAlignment = Alignment.Start,
            ) {
                // mergeDescendants makes the eyebrow, headline and description one accessibility
                // node. An index of -1 puts it ahead of siblings at the default 0, such as the
                // button, and ahead of the close button at 1.
                Column(
                    modifier = Modifier.semantics(mergeDescendants = true) { traversalIndex = -1f },
                    verticalArrangement = Arrangement.spacedBy(spacing.xxxSmall),
                    horizontalAlignment = Alignment.Start,
                ) {
                    eyebrow?.let {
                        Text(
                            text = it,
                            style = DefaultType.labelSmall
                                .withMediumWeight()
                                .withPrimaryColor(),
                        )
                    }
                    headline?.let {
                        Text(
                            text = it,
                            style = DefaultType.headlineLarge
                                .withMediumWeight()
                                .withPrimaryColor(),
                        )
                    }
                    // For example, a font scale of 1.5 still shows the description, while 2.0 or
                    // more leaves it out, so the headline and button keep their room.
                    val fontScale: Float = LocalConfiguration.current.fontScale
                    // The description is hidden at very large font scales
                    if (fontScale < 2f) {
                        description?.let {
                            Text(
                                text = it,
                                style = DefaultType.bodyLarge
                                    .withPrimaryColor(),
                            )
                        }
                    }
                }
                buttonText?.let {
                    Button.Utility.Primary(
                        text = it,
                        modifier = Modifier.wrapContentSize(),
                        onClick = { onButtonClick() },
                    )
                }
            }
        }

        // The close button is placed after the Column inside the Box, so it draws on top of the
        // image. Its index of 1 makes it the last element read, even though it sits in the top
        // corner.
        CloseIconButton(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .semantics { traversalIndex = 1f },
            contentDescription = stringResource(id = R.string.gak_lbl_close),
            onClick = onCloseClick,
        )
    }
}
