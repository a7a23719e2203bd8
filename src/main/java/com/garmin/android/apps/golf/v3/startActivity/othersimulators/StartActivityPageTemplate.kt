/*
 * Builds a scrollable start page for an activity: a tall header image with a close button, then
 * the title, a player count, a description, optional link-style actions and an optional primary
 * button. StartActivityPageTemplate lays out the page and calls HeaderContent for the top banner
 * and ActionButton for the bottom action. Each optional label is paired with its callback, so a
 * label shows only when it is non-null. The primary button's place depends on
 * isDeviceInLandscapeMode(): it scrolls with the content when that returns true and stays pinned
 * under the scroll area otherwise.
 */
package com.garmin.android.apps.golf.v3.startActivity.othersimulators

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.activity.isDeviceInLandscapeMode
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBarColors
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.closeX
import com.garmin.android.apps.icon.gdsicons.app.exteriorLink
import com.garmin.android.apps.icon.gdsicons.app.userGroups
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType

/**
 * Full header height in portrait; HeaderContent halves it when isDeviceInLandscapeMode() returns
 * true, so 350.dp becomes 175.dp.
 */
val headerHeight = 350.dp

/**
 * Each optional label works independently of its callback: a label with a null callback still
 * renders but does nothing on click, and a callback with a null label is never shown.
 */
@Composable
fun StartActivityPageTemplate(
    back: () -> Unit,
    modifier: Modifier = Modifier,
    headerBackgroundImage: Painter,
    title: String,
    maxPlayers: String,
    activityDescription: String,
    contentScale: ContentScale = ContentScale.Crop,
    actionLabel: String? = null,
    onAction: (() -> Unit)? = null,
    secondaryLabel: String? = null,
    onSecondaryAction: (() -> Unit)? = null,
    tertiaryLabel: String? = null,
    onTertiaryAction: (() -> Unit)? = null,
) {
    // The font scale sizes icons along with the text, so icons keep their size relative to
    // enlarged text.
    val density = LocalDensity.current
    val fontScale = density.fontScale
    // The same small-title style is the base for the description, the link action and the
    // secondary action, so they share one type size.
    val titleSmall = DefaultType.titleSmall

    // Navigation bar insets are applied to the outer column, so the pinned portrait button sits
    // above the system navigation bar rather than under it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(ScorecardShotsMapCallbacks.getOutlineColor())
            .windowInsetsPadding(WindowInsets.navigationBars),
    ) {
        // weight(1f) gives the scrolling area all the height left after the pinned button, so in
        // portrait the button stays visible however long the description is.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The page's back callback becomes the header's close button handler.
            HeaderContent(
                modifier = Modifier.fillMaxWidth(),
                painter = headerBackgroundImage,
                scale = contentScale,
                onClick = back,
            )

            Column(
                modifier = Modifier.padding(DefaultDimensions.spacing.large),
                verticalArrangement = Arrangement.spacedBy(DefaultDimensions.spacing.medium),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = title,
                    style = withMediumWeight(withPrimaryColor(DefaultType.titleLarge))
                )

                Row(
                    horizontalArrangement = Arrangement.spacedBy(
                        DefaultDimensions.spacing.medium,
                        Alignment.CenterHorizontally,
                    ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        imageVector = GdsIcons.userGroups,
                        contentDescription = null,
                        modifier = Modifier
                            .size(DefaultDimensions.icon.small * fontScale)
                            .padding(1.dp * fontScale),
                        colorFilter = ColorFilter.tint(ScorecardShotsMapCallbacks.getBackgroundColor())
                    )

                    Text(
                        text = maxPlayers,
                        style = withSecondaryColor(DefaultType.labelLarge)
                    )
                }

                Text(
                    text = activityDescription,
                    style = withSecondaryColor(titleSmall)
                )

                // The whole link row is skipped when actionLabel is null; when only onAction is
                // null, the row still shows but clicking it does nothing.
                actionLabel?.let { label ->
                    val action = onAction
                    val linkStyle = titleSmall.copy(color = ComposeUtils.linkColor())
                    // The Box stacks the text and the icon, so the icon is pinned to the end edge
                    // instead of following the text.
                    Box(
                        modifier = Modifier
                            .wrapContentWidth()
                            .padding(vertical = 12.dp)
                            .clickable { action?.invoke() }
                    ) {
                        Text(
                            text = label,
                            modifier = Modifier.padding(end = DefaultDimensions.spacing.huge),
                            style = linkStyle
                        )

                        Icon(
                            imageVector = GdsIcons.exteriorLink,
                            contentDescription = null,
                            modifier = Modifier
                                .size(DefaultDimensions.icon.small * fontScale)
                                .align(Alignment.CenterEnd),
                            tint = ComposeUtils.linkColor(),
                        )
                    }
                }

                // The small spacer adds extra space to the column's medium spacing, separating the
                // secondary action from the link row above it.
                secondaryLabel?.let { label ->
                    Spacer(modifier = Modifier.height(DefaultDimensions.spacing.small))
                    Text(
                        text = label,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .padding(vertical = 12.dp)
                            .clickable { onSecondaryAction?.invoke() },
                        style = titleSmall.copy(color = ComposeUtils.secondaryColor()),
                    )
                }
            }

            // In landscape the button scrolls with the content instead of staying pinned below it
            tertiaryLabel?.let { label ->
                if (isDeviceInLandscapeMode()) {
                    // This branch and the one after the scroll area test opposite results of
                    // isDeviceInLandscapeMode(), so exactly one ActionButton is placed whenever
                    // tertiaryLabel is non-null.
                    ActionButton(
                        label = label,
                        onClick = { onTertiaryAction?.invoke() },
                    )
                }
            }
        }

        // Portrait placement: this button sits outside the scrolling column, below the weighted
        // area.
        tertiaryLabel?.let { label ->
            if (!isDeviceInLandscapeMode()) {
                ActionButton(
                    label = label,
                    onClick = { onTertiaryAction?.invoke() },
                )
            }
        }
    }
}

/**
 * Draws a full-width primary button inset by the large spacing on every side; the caller decides
 * where it sits.
 */
@Composable
fun ActionButton(
    label: String,
    onClick: () -> Unit,
) {
    Button.Primary(
        onClick = onClick,
        text = label,
        modifier = Modifier
            .fillMaxWidth()
            .padding(DefaultDimensions.spacing.large),
    )
}

/**
 * Lays the header image under a transparent title bar whose only control is a close button that
 * calls onClick.
 */
@Composable
fun HeaderContent(
    modifier: Modifier,
    painter: Painter,
    scale: ContentScale,
    onClick: () -> Unit,
) {
    // The header height is chosen on each composition, so a change in the result of
    // isDeviceInLandscapeMode() switches between the full and halved height.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(if (isDeviceInLandscapeMode()) headerHeight / 2 else headerHeight)
    ) {
        // The image fills the box and uses the caller's content scale, which the template defaults
        // to ContentScale.Crop, so the picture fills the fixed height without distortion.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = scale,
        )
        // The title bar gets an empty lambda and a plain Modifier as its first two arguments, plus
        // a transparent container, so the header image shows through behind the button.
        GolfTitleBar(
            {},
            Modifier,
            navigationIcon = {
                FilledIconButton(
                    onClick = onClick,
                    modifier = Modifier.safeDrawingPadding(),
                    colors = IconButtonDefaults.filledIconButtonColors().copy(
                        containerColor = Color.Black.copy(alpha = .4f),
                        contentColor = Gds.colors.text.white,
                    ),
                ) {
                    // This icon is the only element on the page with a content description; the
                    // decorative images pass null.
                    Icon(
                        imageVector = GdsIcons.closeX,
                        contentDescription = "close",
                    )
                }
            },
            colors = GolfTitleBarColors.default().copy(
                containerColor = Color.Transparent,
            ),
        )
    }
}
