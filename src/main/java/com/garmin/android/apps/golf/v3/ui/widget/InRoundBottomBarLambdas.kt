/*
 * Provides an edit-scorecard icon and a sample InRoundBottomBar built from fixed numbers and no-op
 * callbacks. The icon's tint comes from ScorecardShotsMapCallbacks.getOnSurfaceColor() at
 * composition.
 */
package com.garmin.android.apps.golf.v3.ui.widget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable

internal val editScorecardIconLambda: @Composable () -> Unit = @androidx.compose.runtime.Composable {
    // Modifier order matters here. size fixes the outer box at the large icon dimension, and the
    // padding that follows is taken from inside that box. The drawn graphic is therefore the large
    // size minus twice the medium spacing on each axis.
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

internal val bottomBarContentLambda: @Composable () -> Unit = @androidx.compose.runtime.Composable {
    // The arguments are literal values. Each callback is a remembered no-op, so the lambda keeps
    // its identity across recompositions.
    InRoundBottomBar(
        variant = 1,
        count = 3,
        rowIndex = 2,
        parScore = 4,
        useTextButton = true,
        modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
        onMenuClick = androidx.compose.runtime.remember { {} },
        onLeftClick = androidx.compose.runtime.remember { {} },
        onRightClick = androidx.compose.runtime.remember { {} },
        onCourseScoreClick = androidx.compose.runtime.remember { {} },
        onNavigateToHole = androidx.compose.runtime.remember { {} },
    )
}
