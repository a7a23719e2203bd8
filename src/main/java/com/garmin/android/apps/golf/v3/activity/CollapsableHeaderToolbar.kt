/*
 * Builds a screen whose hero header scrolls under a fixed title bar and hands its title over to
 * that bar. ActivityHeroHeader checks where its content sits in the root on every layout pass,
 * turns that into a collapse progress from 0 to 1, fades its own content by it and reports it
 * through two callbacks. CollapsableHeaderToolbar keeps those reports in state and uses them to
 * fade the toolbar title in and to switch the bar from transparent to a nearly opaque hero color.
 * HeaderHeight sets both the content's top padding and the distance over which the fade runs.
 */
package com.garmin.android.apps.golf.v3.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.v3.heroBackground
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBarColors
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleText
import com.garmin.android.apps.ui.theme.Gds

@Composable
fun ActivityHeroHeader(
    content: @Composable (BoxScope.() -> Unit),
    painter: androidx.compose.ui.graphics.painter.Painter?,
    onVisibilityChanged: (Boolean) -> Unit,
    onProgressChanged: (Float) -> Unit
) {
    val density = androidx.compose.ui.platform.LocalDensity.current
    val headerHeightPx = with(density) { HeaderHeight.toPx() }

    // Written by the positioning callback below and read by the content Box's alpha modifier; it
    // starts at 1 so content is fully shown before the first layout.
    val alpha = remember { mutableFloatStateOf(1.0f) }

    val primaryTonal = Gds.heroBackground
    val onPrimaryTonal = Gds.colors.fill.focused
    // Held in state so the focus handler, the Box background and the image gradient all read the
    // same current color.
    val heroThumbLabelBackground = remember { mutableStateOf(primaryTonal) }

    val modifier = Modifier
        .fillMaxWidth()
        .background(heroThumbLabelBackground.value)
        .onFocusChanged(remember(onPrimaryTonal, primaryTonal) {
            { focusState ->
                heroThumbLabelBackground.value =
                    if (focusState.isFocused) onPrimaryTonal else primaryTonal
            }
        })
        .focusable()

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        if (painter != null) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .clip(androidx.compose.ui.graphics.RectangleShape),
                contentAlignment = Alignment.TopStart
            ) {
                val isDarkTheme = androidx.compose.foundation.isSystemInDarkTheme()
                // The tint uses SrcAtop, so it only covers pixels the image actually draws: a
                // light wash in dark theme, a dark one in light theme.
                val overlayAlpha = if (isDarkTheme) 0.2f else 0.1f
                val overlayColor = if (isDarkTheme) {
                    androidx.compose.ui.graphics.Color.White.copy(alpha = overlayAlpha)
                } else {
                    androidx.compose.ui.graphics.Color.Black.copy(alpha = overlayAlpha)
                }
                androidx.compose.foundation.Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .matchParentSize()
                        .drawWithContent {
                            // The content is drawn first so the gradient lies over the tinted
                            // image, running from clear at the top to the current background at
                            // the bottom.
                            drawContent()
                            // Fade the image into the header background
                            drawRect(
                                Brush.verticalGradient(listOf(Color.Transparent, heroThumbLabelBackground.value))
                            )
                        }
                        .graphicsLayer {
                        },
                    colorFilter = androidx.compose.ui.graphics.ColorFilter.tint(
                        overlayColor,
                        androidx.compose.ui.graphics.BlendMode.SrcAtop
                    )
                )
            }
        }

        val headerPadding = Gds.defaultDimensions.spacing.large
        // Aligned to the bottom and padded at the top by HeaderHeight, which leaves room for the
        // toolbar. This padded Box sets the header's height, and the image is stretched to fill
        // it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomStart)
                .alpha(alpha.floatValue)
                .padding(
                    start = headerPadding,
                    top = HeaderHeight,
                    end = headerPadding,
                    bottom = headerPadding
                )
                .onGloballyPositioned(remember(
                    headerHeightPx,
                    onVisibilityChanged,
                    onProgressChanged
                ) {
                    // Fades the header out as it scrolls under the toolbar and reports the progress
                    { coordinates ->
                        val top = coordinates.positionInRoot().y
                        // The callback sits after the padding, so top is the padded content's top
                        // edge. With headerHeightPx = 168, top = 168 or more gives 0, top = 84
                        // gives 0.5, and top at or above the root's top clamps to 1.
                        val progress = ((headerHeightPx - top) / headerHeightPx).coerceIn(0f, 1f)
                        alpha.floatValue = 1f - progress
                        // Reports true as soon as the content has moved any distance under the
                        // header band.
                        onVisibilityChanged(progress > 0f)
                        onProgressChanged(progress)
                    }
                })
        ) {
            content.invoke(this)
        }
    }
}

@Composable
fun CollapsableHeaderToolbar(
    back: () -> Unit,
    actions: @Composable (RowScope.() -> Unit),
    toolbarTitle: String,
    toolbarSubtitle: String,
    header: @Composable (() -> Unit),
    painter: androidx.compose.ui.graphics.painter.Painter?,
    body: @Composable (() -> Unit)
) {
    // Set from the header's visibility callback and read only when this composable renders, to
    // pick the toolbar background and whether the title is drawn.
    val showTitleInToolbar = remember { mutableStateOf(false) }
    // Mirrors the header's collapse progress so the toolbar title fades in as the header content
    // fades out.
    val titleAlpha = remember { mutableFloatStateOf(0.0f) }

    Box(modifier = Modifier.fillMaxSize()) {
        // The header and body scroll together. The title bar is declared after this Column in the
        // same Box, so it is drawn on top of the scrolled content.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ActivityHeroHeader(
                content = { header() },
                painter = painter,
                onVisibilityChanged = remember { { isVisible -> showTitleInToolbar.value = isVisible } },
                onProgressChanged = remember { { progress -> titleAlpha.floatValue = progress } }
            )

            body()
        }

        val bg = GolfTitleBarColors.default()
        // The bar stays transparent over the hero image until the header starts collapsing, then
        // uses the hero color at 0.94 alpha.
        val distinctBg = Gds.heroBackground
            .copy(alpha = if (showTitleInToolbar.value) 0.94f else 0.0f)
        GolfTitleBar(
            title = {
                GolfTitleText(
                    modifier = Modifier.alpha(if (showTitleInToolbar.value) titleAlpha.floatValue else 0.0f),
                    title = toolbarTitle,
                    subtitle = toolbarSubtitle
                )
            },
            colors = GolfTitleBarColors(
                containerColor = distinctBg,
                scrolledContainerColor = bg.scrolledContainerColor
            ),
            navigationIcon = {
                IconButton(onClick = back) {

                }
            },
            actions = actions
        )
    }
}

/**
 * At 64dp, this is both the gap above the header content and the scroll distance over which
 * progress goes from 0 to 1.
 */
val HeaderHeight = 64.dp
