/*
 * Draws a round orange floating action button with a play icon, used as the start button centered
 * over the navigation bar. The caller supplies placement through modifier and the click handler.
 * startNewActivityButtonLambda is a separate golf-icon composable.
 */
package com.garmin.android.apps.golf.v3.ui.navigation

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.size
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.features.garminGolf
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.ComposeUtils

/**
 * The icon for the button that starts a new Activity
 */
val startNewActivityButtonLambda: @Composable () -> Unit = {
    Icon(
        imageVector = GdsIcons.garminGolf,
        contentDescription = "Start New Activity",
        modifier = Modifier.size(24.dp)
    )
}

@Composable
fun StartNewActivityButton(
    modifier: Modifier,
    onClick: () -> Unit
) {
    // wrapContentSize(unbounded = true) lets the button keep its own size when the parent's
    // constraints are smaller, so it can overflow the bar. A 50 percent corner radius makes it a
    // circle.
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier.wrapContentSize(unbounded = true),
        shape = RoundedCornerShape(50),
        containerColor = colorResource(R.color.orange_80),
        contentColor = ComposeUtils.getContentColor(),
        elevation = FloatingActionButtonDefaults.bottomAppBarFabElevation()
    ) {
        // The description comes from a string resource, so screen readers announce the localized
        // label.
        Icon(
            ImageVector.vectorResource(R.drawable.ic_play_round_2),
            contentDescription = stringResource(R.string.new_activity_btn_lbl)
        )
    }
}
