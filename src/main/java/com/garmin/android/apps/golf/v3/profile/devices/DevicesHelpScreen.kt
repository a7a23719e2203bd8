package com.garmin.android.apps.golf.v3.profile.devices

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.arrowLeft
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.theme.Gds

/**
 * The devices help page, written from its callers (the devices_help_route destination and
 * ScreenComposableInvoker's variant 9): a title bar whose back arrow calls [onBackPress], and one
 * row that opens the how-to-connect page through [navigateToHowConnect]. Laid out as
 * [HowToConnectScreen] is.
 */
@Composable
fun DevicesHelpScreen(
    navigateToHowConnect: () -> Unit,
    onBackPress: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ScorecardShotsMapCallbacks.backgroundColor(currentComposer, Gds.colors))
            .windowInsetsPadding(WindowInsets.safeDrawing),
    ) {
        GolfTitleBar(
            image = GdsIcons.arrowLeft,
            descriptor = ScorecardShotsMapCallbacks.withTitleBarDescriptor(null),
            title = stringResource(R.string.lbl_help),
            onClick = { onBackPress() },
        )
        ListRow.OneLine(
            label = stringResource(R.string.devices_help_how_to_connect_title),
            onClick = navigateToHowConnect,
        )
    }
}
