/*
 * Renders a fixed sample banner for the reports template, with placeholder title, body and action
 * label, and routes every interaction back to one caller-supplied callback.
 */
package com.garmin.android.apps.ui.catalog.library.examples.templates.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.galleryIcon
import com.garmin.android.apps.ui.Banner
import com.garmin.android.apps.ui.theme.Gds

@Composable
internal fun ReportsBanner(onAction: () -> Unit) {
    // Both the action button and the dismissal call the same onAction, so the caller cannot tell
    // them apart; the padding is the theme's large spacing on all four sides.
    Banner.call(
        modifier = Modifier
            .padding(
                start = Gds.defaultDimensions.spacing.large,
                top = Gds.defaultDimensions.spacing.large,
                end = Gds.defaultDimensions.spacing.large,
                bottom = Gds.defaultDimensions.spacing.large
            ),
        fallbackImage = GdsIcons.galleryIcon,
        imageUrl = null,
        imageAltText = null,
        title = "Lorem ipsum dolor sit amet",
        body = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. " +
            "Sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.",
        action = "Action",
        onActionClick = { onAction() },
        onDismiss = { onAction() }
    )
}
