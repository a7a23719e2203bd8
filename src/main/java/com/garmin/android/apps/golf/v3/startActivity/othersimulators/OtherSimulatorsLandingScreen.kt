package com.garmin.android.apps.golf.v3.startActivity.othersimulators

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.activity.data.ActivityResumeInfo
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.arrowLeft
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.theme.Gds

/**
 * The simulator landing page, written from its caller (OTHER_SIMULATORS_ROUTE): a title bar whose
 * back arrow calls [popBackStack], and one row per simulator that opens its landing route. Laid out
 * as DevicesHelpScreen is. The resume, save and discard actions are taken for an activity in
 * progress; this page is handed no resume info, so it offers none of them.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun OtherSimulatorsLandingScreen(
    popBackStack: () -> Unit,
    navigateToE6Apex: () -> Unit,
    navigateToE6Connect: () -> Unit,
    navigateToAwesomeGolfScreen: () -> Unit,
    navigateToCreativeGolfScreen: () -> Unit,
    navigateToGolfClubScreen: () -> Unit,
    navigateToGSProScreen: () -> Unit,
    resumeActivity: (ActivityResumeInfo) -> Unit,
    saveActivity: (ActivityResumeInfo) -> Boolean,
    discardActivity: (ActivityResumeInfo) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Gds.colors.backgrounds.base)
            .windowInsetsPadding(WindowInsets.safeDrawing),
    ) {
        GolfTitleBar(
            image = GdsIcons.arrowLeft,
            onClick = { popBackStack() },
        )
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            ListRow.OneLine(label = stringResource(R.string.golf_e6_apex_title), onClick = navigateToE6Apex)
            ListRow.OneLine(label = stringResource(R.string.golf_e6_connect_title), onClick = navigateToE6Connect)
            ListRow.OneLine(label = stringResource(R.string.golf_lbl_awesome_golf_title), onClick = navigateToAwesomeGolfScreen)
            ListRow.OneLine(label = stringResource(R.string.golf_lbl_creative_golf_3d_title), onClick = navigateToCreativeGolfScreen)
            ListRow.OneLine(label = stringResource(R.string.golf_lbl_the_golf_club_2019_title), onClick = navigateToGolfClubScreen)
            ListRow.OneLine(label = stringResource(R.string.golf_lbl_gspro_title), onClick = navigateToGSProScreen)
        }
    }
}
