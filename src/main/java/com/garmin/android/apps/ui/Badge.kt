/*
 * Renders a tappable badge tile: a remotely loaded image shown in full color or grayscale, an
 * optional caption below it, and an optional "new" pill overlaid at the top-left corner. Until the
 * image loads successfully, a ring of small dashes is drawn in its place by BadgePlaceholder. The
 * tile builds one merged accessibility description and hides its inner texts from accessibility,
 * so screen readers read the badge once.
 */
package com.garmin.android.apps.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImage
import coil3.request.ImageRequest
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withPrimaryColor

@Composable
fun Badge(
    modifier: Modifier,
    imageUrl: String,
    badgeName: String,
    showBadgeName: Boolean = true,
    saturated: Boolean = false,
    showNewLabel: Boolean = false,
    onClick: () -> Unit,
) {
    val context = LocalContext.current
    // Read once and used twice: as the prefix of the accessibility label and, uppercased, as the
    // pill text.
    val newLabel = stringResource(R.string.gak_lbl_new)
    // With the pill shown, the spoken label is the new-label string, a space, then the formatted
    // badge-name string, which matches what sighted users see.
    val accessibilityLabel = if (!showNewLabel) {
        stringResource(R.string.gak_lbl_badge_name, badgeName)
    } else {
        "$newLabel ${stringResource(R.string.gak_lbl_badge_name, badgeName)}"
    }

    Box(
        modifier
            .width(84.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Only this column is clickable, and it carries the merged description. The 6dp horizontal
        // padding on each side plus the 72dp image gives 6 + 72 + 6 = 84dp, the outer Box width.
        Column(
            modifier = Modifier
                .clickable(onClick = onClick)
                .padding(vertical = 0.dp, horizontal = 6.dp)
                .semantics(mergeDescendants = true) { contentDescription = accessibilityLabel },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val badgeWidth = 72.dp
            val badgeHeight = 84.dp
            // The request is built from the composition's context and the given URL.
            val model = ImageRequest.Builder(context).data(imageUrl).build()
            SubcomposeAsyncImage(
                model = model,
                contentDescription = null,
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
                content = {
                    if (painter.state.collectAsStateWithLifecycle().value is AsyncImagePainter.State.Success) {
                        // A saturation of 1 leaves the colors unchanged and 0 renders the image in
                        // grayscale, so an unsaturated badge looks greyed out.
                        val colorMatrix = ColorMatrix()
                        colorMatrix.setToSaturation(if (saturated) 1f else 0f)

                        // The loaded image is forced into a 72 by 84dp box whatever its source
                        // size.
                        Image(
                            painter = painter,
                            contentDescription = null,
                            modifier = Modifier
                                .height(badgeHeight)
                                .width(badgeWidth),
                            colorFilter = ColorFilter.colorMatrix(colorMatrix)
                        )
                    } else {
                        // Any state other than Success, including loading and error, shows the
                        // placeholder. A URL that fails to load therefore stays a placeholder.
                        BadgePlaceholder(badgeHeight)
                    }
                }
            )
            if (showBadgeName) {
                // With soft wrapping off, the name stays on one line unless it contains a line
                // break, and is cut with an ellipsis at 72dp. It is hidden from accessibility
                // because the merged column description already contains the name.
                Text(
                    text = badgeName,
                    modifier = Modifier
                        .padding(top = DefaultDimensions.spacing.medium)
                        .width(badgeWidth)
                        .semantics { hideFromAccessibility() },
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 2,
                    style = DefaultType.labelSmall.withPrimaryColor()
                )
            }
        }
        // Declared after the column in the Box, so the pill is drawn on top of the image at the
        // top-left.
        if (showNewLabel) {
            // Keeps the label size independent of the user's font scale.
            CompositionLocalProvider(
                LocalDensity provides Density(LocalDensity.current.density, fontScale = 1f)
            ) {
                // RoundedCornerShape(25) rounds each corner by 25 percent of the pill's size.
                Column(
                    modifier = Modifier
                        .padding(top = DefaultDimensions.spacing.medium)
                        .clip(RoundedCornerShape(25))
                        .background(color = Gds.colors.fill.accent),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Kotlin's uppercase() is locale-invariant.
                    Text(
                        text = newLabel.uppercase(),
                        modifier = Modifier
                            .padding(
                                horizontal = DefaultDimensions.spacing.medium,
                                vertical = DefaultDimensions.spacing.small
                            )
                            .semantics { hideFromAccessibility() },
                        textAlign = TextAlign.Center,
                        style = DefaultType.labelSmall.withPrimaryColor()
                    )
                }
            }
        }
    }
}

/**
 * Draws 10 tiny round-capped arcs on the edge of a square canvas whose side is badgeHeight. With
 * 84dp, that is a circle of about 42dp radius, wider than the 72dp image.
 */
@Composable
@JvmName("badgePlaceholder")
fun BadgePlaceholder(badgeHeight: Dp) {
    val dotColor = Gds.colors.stroke.disabled
    // Rotating by 90 degrees moves the first arc from three o'clock to six o'clock. Since 90 is
    // not a multiple of 36, the whole pattern shifts by 18 degrees.
    Canvas(
        modifier = Modifier
            .rotate(90f)
            .size(badgeHeight),
        onDraw = {
            val dashCount = 10
            var angle = 0f
            repeat(dashCount) {
                // Each call sweeps just 1 degree with a 1dp stroke, so each arc appears as a dot
                // rather than a line.
                drawArc(
                    dotColor,
                    angle,
                    1f,
                    false,
                    style = Stroke(
                        width = 1.dp.toPx(),
                        cap = StrokeCap.Round,
                        pathEffect = PathEffect.dashPathEffect(
                            floatArrayOf(
                                0f, 360f / dashCount
                            ), 360f / (dashCount * 2)
                        )
                    )
                )
                // The start angle steps by 36 degrees, giving 0, 36, … 324 over the ten passes.
                angle += 360f / dashCount
            }
        }
    )
}
