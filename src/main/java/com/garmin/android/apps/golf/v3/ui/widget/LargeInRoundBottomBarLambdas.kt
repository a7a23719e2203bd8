/*
 * Provides an edit-scorecard icon and a sample LargeInRoundBottomBar set up with literal values.
 * Each callback passed to the bar does nothing.
 */
package com.garmin.android.apps.golf.v3.ui.widget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable

internal val largeEditScorecardIconLambda: @Composable () -> Unit = @androidx.compose.runtime.Composable {
    // Because size comes before padding, the medium spacing shrinks the painted drawable inside
    // the fixed large box rather than enlarging the box. The drawable resource is
    // show_score_disabled.
    androidx.compose.material3.Icon(
        painter = androidx.compose.ui.res.painterResource(
            id = com.garmin.android.apps.golf.R.drawable.show_score_disabled,
        ),
        contentDescription = androidx.compose.ui.res.stringResource(
            com.garmin.android.apps.golf.R.string.golf_lbl_edit_scorecard,
        ),
        modifier = androidx.compose.ui.Modifier.size(com.garmin.android.apps.ui.theme.default_.DefaultDimensions.icon.large)
            .padding(com.garmin.android.apps.ui.theme.default_.DefaultDimensions.spacing.medium),
        tint = com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks.getOnSurfaceColor(),
    )
}

internal val largeBottomBarContentLambda: @Composable () -> Unit = @androidx.compose.runtime.Composable {
    // The values are passed as they stand, with holeNumber 18 and lastHoleNumber 3. All five click
    // and navigation callbacks are remembered empty lambdas, so none of them changes any state.
    LargeInRoundBottomBar(
        holeNumber = 18,
        lastHoleNumber = 3,
        handicapIndex = 2,
        par = 4,
        useEditScoreText = true,
        modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
        onMenuClick = androidx.compose.runtime.remember { {} },
        onLeftClick = androidx.compose.runtime.remember { {} },
        onRightClick = androidx.compose.runtime.remember { {} },
        onCourseScoreClick = androidx.compose.runtime.remember { {} },
        onNavigateToHole = androidx.compose.runtime.remember { {} },
    )
}
