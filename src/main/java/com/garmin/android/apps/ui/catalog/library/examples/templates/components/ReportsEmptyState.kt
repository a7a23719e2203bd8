/*
 * Shows a fixed empty-state screen for the reports template, with a gallery icon, a title, a
 * message and two actions.
 */
package com.garmin.android.apps.ui.catalog.library.examples.templates.components

import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.galleryIcon
import com.garmin.android.apps.ui.patterns.emptyStateWithIcon

@Composable
internal fun ReportsEmptyState() {
    // Both action callbacks are empty lambdas, so the buttons render but do nothing;
    // safeDrawingPadding keeps the content clear of system bar and cutout insets.
    emptyStateWithIcon(
        vector = GdsIcons.galleryIcon,
        title = "Nothing to see here",
        message = "To view more information, try adding some data. Use the action button bellow to see more.",
        modifier = Modifier.safeDrawingPadding(),
        primaryText = "Action 1",
        onPrimaryClick = { },
        secondaryText = "Action 2",
        onSecondaryClick = { }
    )
}
