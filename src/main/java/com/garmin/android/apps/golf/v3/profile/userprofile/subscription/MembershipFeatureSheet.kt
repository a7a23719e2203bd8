/*
 * Shows a full-height modal bottom sheet that describes a membership feature with a header image,
 * a title, a subtitle and a list of content items drawn as bullet lists or tappable link text.
 * MembershipFeatureSheet owns the sheet state and one remembered dismiss callback. SheetContent
 * lays out the scrolling content and overlays a close button. Dismissal by the sheet's own request
 * and a tap on the close button both go through that same callback, so both animate the sheet
 * closed before onCancel runs.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile.subscription

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.golf.v3.VerticalSpacer
import com.garmin.android.apps.golf.v3.ui.theme.GolfTheme
import com.garmin.android.apps.golf.v3.ui.widget.BulletPointTextRow
import com.garmin.android.apps.ui.CloseIconButton
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor

import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MembershipFeatureSheet(
    @DrawableRes kind: Int,
    featureTitle: String,
    featureSubtitle: String,
    items: List<MembershipFeatureContentItem>,
    onCancel: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // skipPartiallyExpanded makes the sheet open straight to full height, and hide() goes directly
    // to hidden with no half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Hide the sheet first, then report the dismissal.
    val performDismiss: () -> Unit = remember(coroutineScope, sheetState, onCancel) {
        {
            // hide() suspends until the animation ends, so it needs a coroutine. onCancel runs
            // only after hide() returns normally; if the coroutine is cancelled first, the
            // CancellationException skips onCancel.
            coroutineScope.launch {
                sheetState.hide()
                onCancel()
            }
        }
    }
    // With dragHandle null there is no handle. statusBarsPadding keeps the full-size sheet below
    // the status bar, and only the two top corners are rounded.
    ModalBottomSheet(
        onDismissRequest = performDismiss,
        modifier = Modifier.fillMaxSize().statusBarsPadding(),
        sheetState = sheetState,
        shape = RoundedCornerShape(10.dp, 10.dp, 0.dp, 0.dp),
        containerColor = Gds.colors.backgrounds.base,
        dragHandle = null
    ) {
        SheetContent(kind, featureTitle, featureSubtitle, items, performDismiss)
    }
}

@Composable
fun SheetContent(
    @DrawableRes kind: Int,
    title: String,
    subtitle: String,
    items: List<MembershipFeatureContentItem>,
    onCancel: () -> Unit
) {
    // The close button is placed after the column in this Box, so it is drawn on top of the
    // scrolling content at the top end.
    Box(contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier
                .background(Gds.colors.backgrounds.base)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val screenHeightDp = LocalConfiguration.current.screenHeightDp.dp
            // Height follows width through the aspect ratio, with the height capped at 43% of
            // screen height. For example, a 400dp width gives about 225dp of height, under the
            // 344dp cap on an 800dp-tall screen. FillWidth scales the drawable to the width, and
            // clipToBounds cuts off anything outside the box.
            Image(
                painter = painterResource(id = kind),
                contentDescription = null,
                modifier = Modifier
                    .clipToBounds()
                    .fillMaxWidth()
                    .heightIn(max = screenHeightDp * 0.43f)
                    .aspectRatio(1.7782805f),
                contentScale = ContentScale.FillWidth
            )
            Text(
                text = title,
                modifier = Modifier
                    .padding(top = Gds.defaultDimensions.spacing.extraLarge)
                    .padding(horizontal = Gds.defaultDimensions.spacing.large),
                style = Gds.defaultType.titleMedium
                    .withPrimaryColor()
                    .withMediumWeight()
            )
            Text(
                text = subtitle,
                modifier = Modifier
                    .padding(top = Gds.defaultDimensions.spacing.small)
                    .padding(horizontal = Gds.defaultDimensions.spacing.large),
                style = Gds.defaultType.labelLarge
                    .withSecondaryColor()
            )
            Column(
                modifier = Modifier
                    .padding(horizontal = Gds.defaultDimensions.spacing.huge)
                    .padding(bottom = Gds.defaultDimensions.spacing.extraLarge),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Items are matched by runtime type, and each branch adds its own top spacing
                // before its content.
                items.forEach {
                    when (it) {
                        is MembershipFeatureBulletList -> {
                            // One 12-unit spacer separates the whole bullet list from what comes
                            // before it, and a small spacer follows before each row.
                            VerticalSpacer(12, Modifier)
                            // Inside this loop, it is the bullet string and shadows the outer
                            // item.
                            it.strings.forEach {
                                Spacer(Modifier.height(Gds.defaultDimensions.spacing.small))
                                BulletPointTextRow(
                                    modifier = Modifier.padding(start = Gds.defaultDimensions.spacing.medium),
                                    text = it,
                                    style = Gds.defaultType.titleSmall.withSecondaryColor()
                                )
                            }
                        }

                        is MembershipFeatureLink -> {
                            Spacer(Modifier.height(Gds.defaultDimensions.spacing.medium))
                            Text(
                                text = it.text,
                                modifier = Modifier.clickable { it.onClick() },
                                style = Gds.defaultType.titleSmall.copy(color = Gds.colors.text.accent)
                            )
                        }
                    }
                }
            }
        }
        // The close button sits in its own GolfTheme call with true, so its styling comes from
        // that theme rather than the surrounding one. Its click calls the onCancel passed in,
        // which from MembershipFeatureSheet is the hide-then-cancel callback.
        GolfTheme(true) {
            CloseIconButton(
                modifier = Modifier
                    .padding(top = 6.dp, end = 8.dp)
                    .align(Alignment.TopEnd),
                onClick = { onCancel() }
            )
        }
    }
}
