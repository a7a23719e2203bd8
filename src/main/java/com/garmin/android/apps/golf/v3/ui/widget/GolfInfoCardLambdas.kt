/*
 * Provides a tinted close icon and a vertically scrolling column of three GolfInfoCard samples
 * with fixed English text. The samples cover a card with a close callback, a card with a null
 * subtitle and no close button, and a card whose long subtitle must wrap.
 */
package com.garmin.android.apps.golf.v3.ui.widget

import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import com.garmin.android.apps.icon.gdsicons.app.closeX
import com.garmin.android.apps.golf.v3.ui.widget.GolfInfoCard

/**
 * The tint uses the background color from ScorecardShotsMapCallbacks rather than the icon's
 * default content color.
 */
internal val closeIconLambda: @Composable () -> Unit = @androidx.compose.runtime.Composable {
    androidx.compose.material3.Icon(
        imageVector = com.garmin.android.apps.icon.GdsIcons.closeX,
        contentDescription = androidx.compose.ui.res.stringResource(com.garmin.android.apps.golf.R.string.lbl_close),
        tint = com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks.getBackgroundColor(),
    )
}

internal val infoCardContentLambda: @Composable () -> Unit = @androidx.compose.runtime.Composable {
    // The scroll state is remembered, so the scroll offset survives recomposition. Without
    // remember, a new state would start at the top each time.
    val scroll = androidx.compose.foundation.rememberScrollState()
    androidx.compose.foundation.layout.Column(
        modifier = androidx.compose.ui.Modifier.verticalScroll(scroll),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
        horizontalAlignment = androidx.compose.ui.Alignment.Start,
    ) {
        // remember { {} } returns the same no-op lambda on every recomposition, so Compose sees an
        // unchanged onClose argument.
        GolfInfoCard(
            title = "Tip: Alignment",
            subtitle = "Keep your head down and follow through to improve accuracy.",
            onClose = androidx.compose.runtime.remember { {} },
        )
        // This card has a null description, no close button and no close callback.
        GolfInfoCard(
            title = "Notice",
            subtitle = null,
            showCloseButton = false,
        )
        // The long subtitle spans several lines, which shows how the card lays out text that
        // wraps.
        GolfInfoCard(
            title = "Long description",
            subtitle = "This is a longer description to show wrapping and layout behavior across multiple lines in the card. It should wrap and use the caption style.",
            onClose = androidx.compose.runtime.remember { {} },
        )
    }
}
