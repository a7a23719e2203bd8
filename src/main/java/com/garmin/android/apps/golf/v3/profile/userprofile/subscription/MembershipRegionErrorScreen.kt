/*
 * Shows a full-screen message that membership is not offered in the user's region, and the only
 * way out is a back arrow. The title bar calls the given back callback when tapped. It draws on a
 * transparent background and reuses the default scrolled container color. The body is the
 * empty-state pattern with no icon, a generic title and the region error text.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile.subscription

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.ui.common.GolfScaffold
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBarColors
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.ArrowLeft
import com.garmin.android.apps.ui.patterns.emptyState

@Composable
fun MembershipRegionErrorScreen(back: () -> Unit) {
    GolfScaffold(
        topBar = {
            GolfTitleBar(
                image = GdsIcons.ArrowLeft,
                descriptor = ScorecardShotsMapCallbacks.navigationDescriptor(null),
                onClick = back,
                // transparent background, default content color
                colors = GolfTitleBarColors(
                    Color.Transparent,
                    GolfTitleBarColors.default().scrolledContainerColor
                ),
            )
        },
        content = {
            emptyState(
                icon = null,
                title = stringResource(R.string.oops),
                message = stringResource(R.string.profile_sub_region_error)
            )
        }
    )
}
