/*
 * Row content that shows the scorecard label as one Text, colored with the accent text color and
 * set in labelLarge type from Gds.
 */
package com.garmin.android.apps.golf.ui.activities.coursestats

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.theme.Gds

internal val ScorecardLambda: @Composable (RowScope) -> Unit = {
    Text(
        text = stringResource(R.string.golf_start_view_scorecard),
        color = Gds.colors.text.accent,
        style = Gds.defaultType.labelLarge
    )
}
