/*
 * Renders a full-screen promotion for another app and picks a landscape or portrait layout from
 * the current configuration orientation. Both layouts share HeaderContent, which draws a cropped
 * background image with a close button, and BodyContent, which draws the icon, three texts and a
 * clickable store image. Each layout adds a dismiss button below its scrolling area only when
 * params.dismissButtonText is non-null. The onClose, onDismiss and onStoreRedirectAppPromoClicked
 * callbacks from AppPromoScreenParams are passed straight through, the last one with the
 * composition's Context.
 */
package com.garmin.android.apps.golf.v3.ui.common

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.golf.v3.ui.common.data.AppPromoScreenParams
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.CloseIconButton
import com.garmin.android.apps.ui.CloseIconButtonSize
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withMediumWeight

/**
 * Fixed header height used only in portrait; in landscape the header instead spans the full height
 * and 55% of the width.
 */
private val PortraitHeaderHeight = 257.dp

@Composable
fun AppPromoScreen(params: AppPromoScreenParams) {
    // Reading LocalConfiguration makes this recompose when the orientation changes, which swaps
    // layouts; any orientation other than landscape, including undefined, falls to the portrait
    // layout.
    val configuration = LocalConfiguration.current

    if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        AppPromoScreenLandscape(params)
    } else {
        AppPromoScreenPortrait(params)
    }
}

@Composable
fun AppPromoScreenLandscape(params: AppPromoScreenParams) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .background(ComposeUtils.backgroundColor()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Takes 55% of the Row width, so the following Column's fillMaxSize receives only the
        // remaining 45%.
        Box(
            modifier = Modifier
                .fillMaxWidth(fraction = 0.55f)
                .fillMaxHeight(),
            contentAlignment = Alignment.TopStart
        ) {
            // In landscape the header sits outside any scroll container, so it stays fixed while
            // the body scrolls.
            HeaderContent(
                imageAlignment = Alignment.Center,
                params = params
            )
        }

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives this column the height left after the dismiss button is measured,
            // so the button stays pinned at the bottom; the bounded height is what lets
            // verticalScroll scroll.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                BodyContent(params = params)
            }
            // With no dismiss text there is no button, and BodyContent adds extra top padding to
            // the store image instead.
            params.dismissButtonText?.let {
                DismissButton(
                    title = it,
                    onClick = params.onDismiss
                )
            }
        }
    }
}

@Composable
fun AppPromoScreenPortrait(params: AppPromoScreenParams) {
    // Only the portrait layout pads for the navigation bar, keeping the dismiss button above it;
    // the landscape Row applies no window insets.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ComposeUtils.backgroundColor())
            .windowInsetsPadding(WindowInsets.navigationBars),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header is inside the scroll column, so unlike landscape it scrolls away with the
            // body.
            Box(
                modifier = Modifier
                    .height(PortraitHeaderHeight)
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopEnd
            ) {
                // BottomCenter keeps the bottom of the image visible when Crop trims it to the
                // 257dp box.
                HeaderContent(
                    imageAlignment = Alignment.BottomCenter,
                    params = params
                )
            }
            BodyContent(params = params)
        }
        params.dismissButtonText?.let {
            DismissButton(
                title = it,
                onClick = params.onDismiss
            )
        }
    }
}

@Composable
private fun HeaderContent(
    imageAlignment: Alignment,
    params: AppPromoScreenParams
) {
    // Crop scales the image to fill the box and trims the overflow, and imageAlignment chooses
    // which part remains.
    Image(
        painter = painterResource(params.backgroundImageResId),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        alignment = imageAlignment,
        contentScale = ContentScale.Crop
    )
    // Drawn after the image so it sits on top. The Box positions it at TopEnd in portrait and
    // TopStart in landscape, and the status bar inset keeps it below the status bar.
    CloseIconButton(
        modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
        size = CloseIconButtonSize.MEDIUM,
        onClick = params.onClose
    )
}

@Composable
internal fun BodyContent(params: AppPromoScreenParams) {
    // Captured during composition and handed to the store callback when the image is clicked.
    val context = LocalContext.current
    val spacing = Gds.defaultDimensions.spacing

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(spacing.large),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Size is applied before padding, so the top padding is taken from inside the icon size
        // and shrinks the drawn image rather than adding space.
        Image(
            painter = painterResource(params.appIconResId),
            contentDescription = null,
            modifier = Modifier
                .size(Gds.defaultDimensions.icon.appIcon)
                .semantics { hideFromAccessibility() }
                .padding(top = spacing.medium)
        )
        Text(
            text = params.titleText,
            modifier = Modifier
                .padding(top = spacing.extraLarge),
            style = Gds.defaultType.titleMedium.withMediumWeight(),
            textAlign = TextAlign.Center
        )
        Text(
            text = params.subtitleText,
            style = Gds.defaultType.titleSmall.withMediumWeight(),
            textAlign = TextAlign.Center
        )
        Text(
            text = params.descriptionText,
            modifier = Modifier
                .padding(
                    top = spacing.mediumLarge,
                    bottom = spacing.extraLarge
                ),
            style = Gds.defaultType.titleSmall,
            textAlign = TextAlign.Center
        )
        // Width is 52.5% of the padded column. Padding is applied before clickable, so the padded
        // margin is not part of the touch area.
        Image(
            painter = painterResource(params.storeButtonResId),
            contentDescription = params.storeButtonContentDescription,
            modifier = Modifier
                .fillMaxWidth(fraction = 0.525f)
                .padding(top = if (params.dismissButtonText == null) spacing.extraLarge else 0.dp)
                .clickable { params.onStoreRedirectAppPromoClicked(context) },
            contentScale = ContentScale.FillWidth
        )
    }
}

@Composable
private fun DismissButton(
    title: String,
    onClick: () -> Unit
) {

    // Fills the width, minus large spacing on every side.
    Button.Secondary(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(Gds.defaultDimensions.spacing.large),
        onClick = onClick
    )
}
