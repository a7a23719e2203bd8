/*
 * Fires a batch of developer API checks once when the screen enters composition, then lists one
 * status row per entry in the view model's state. The view model's state flow drives the list:
 * each new list causes recomposition, and each entry's endpoint is mapped to a service label, a
 * readable title and a URL template. Each entry's status picks a spinner and a background colour.
 * ApiListRowItem draws a single row from these plain values and holds no state of its own.
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer.apistatus

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.getArrowLeft
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultType
import util.helpers.MiscHelpers

@Composable
fun DeveloperApiStatusScreen(
    viewModel: DeveloperApiStatusViewModel,
    onBackPress: () -> Unit
) {

    // Remembered so the list keeps its scroll position when new status values cause recomposition.
    val scrollState = rememberScrollState()
    // Reading state.value in the list below subscribes this composable, so every new list from the
    // view model redraws all rows.
    val state = viewModel.state.collectAsState()

    // Each call launches its own request in the view model's scope
    LaunchedEffect(Unit) {
        // The constant Unit key means these calls run once each time the screen enters
        // composition, not on recomposition; leaving and coming back runs all ten again.
        viewModel.getClubList()
        viewModel.getGolfActivities()
        viewModel.getUserProfileSettings()
        viewModel.callSearchUser()
        viewModel.makeOmtSearchCall()
        viewModel.getLatestLeaderboard()
        viewModel.getPlayerStats()
        viewModel.getUpcomingEvents()
        viewModel.getConsent()
        viewModel.getDeviceList()
    }

    // Only the inner column scrolls, so the title bar stays fixed at the top while the rows move
    // under it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ScorecardShotsMapCallbacks.getSecondaryTextColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The back arrow only calls onBackPress; navigation is left to the caller.
        GolfTitleBar(
            image = GdsIcons.getArrowLeft(),
            title = stringResource(R.string.dev_api_status),
            descriptor = ScorecardShotsMapCallbacks.withTitleBarDescriptor(null),
            onClick = onBackPress,
        )

        Column(
            modifier = Modifier.verticalScroll(scrollState),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {

            // Rows follow the order of the state list, not the order of the calls above; an empty
            // list shows only the title bar.
            state.value.forEach { model ->

                val serviceType = when (model.endpoint) {
                    Endpoints.ActivityInfoAnyRound, Endpoints.ClubList,
                    Endpoints.LatestLeaderboard, Endpoints.PlayerStats, Endpoints.UpcomingTournaments -> ServiceType.GCSGolf
                    Endpoints.ReleasedDevices, Endpoints.GetPersonalSettings,
                    Endpoints.SearchUser, Endpoints.GetGDPRState -> ServiceType.Connect
                    Endpoints.SearchCourse -> ServiceType.OMT
                }

                val serviceName = when (serviceType) {
                    ServiceType.Connect -> "Connect"
                    ServiceType.GCSGolf -> "GCS Golf"
                    ServiceType.OMT -> "OMT"
                }

                val title = when (model.endpoint) {
                    Endpoints.ActivityInfoAnyRound -> "Get golf activities"
                    Endpoints.ClubList -> "Get club list"
                    Endpoints.LatestLeaderboard -> "Get latest leaderboard list"
                    Endpoints.PlayerStats -> "Get player stats"
                    Endpoints.UpcomingTournaments -> "Get upcoming tournaments"
                    Endpoints.ReleasedDevices -> "Get released device list"
                    Endpoints.GetPersonalSettings -> "Get personal settings"
                    Endpoints.SearchUser -> "Search users"
                    Endpoints.GetGDPRState -> "Get GDPR State"
                    Endpoints.SearchCourse -> "Get golf course by name"
                }

                // These are display-only templates: placeholders such as {0} or %@ are shown
                // literally and never filled. For example, the ClubList row reads "(GCS Golf) Get
                // club list" above
                // "/club/player?per-page={0}&include-stats={1}&maxClubTypeId={2}".
                val endpoint = when (model.endpoint) {
                    Endpoints.ActivityInfoAnyRound -> "/activity"
                    Endpoints.ClubList -> "/club/player?per-page={0}&include-stats={1}&maxClubTypeId={2}"
                    Endpoints.LatestLeaderboard -> "/leaderboard/scorecard/{0}?page={1}&per-page={2}&user-locale={3}"
                    Endpoints.PlayerStats -> "/player/stats"
                    Endpoints.UpcomingTournaments -> "/tournament/player/upcoming?user-locale=%@"
                    Endpoints.ReleasedDevices -> "/device-service/devicelist/devices"
                    Endpoints.GetPersonalSettings -> "/userprofile-service/userprofile/user-settings"
                    Endpoints.SearchUser -> "/usersearch-service/search?keyword={0}&start={1}&limit={2}"
                    Endpoints.GetGDPRState -> "/gdprconsent-service/feature/{0}"
                    Endpoints.SearchCourse -> "/CourseViewData/Courses"
                }

                // showProgress is true only for InProgress, so finished rows never show a spinner
                // whatever colour they get.
                ApiListRowItem(
                    endpointName = "($serviceName) $title",
                    url = endpoint,
                    errorMessage = model.errorMessage,
                    showProgress = model.status == Status.InProgress,
                    color = when (model.status) {
                        // A transparent background lets the spinner alone mark a pending call.
                        // Only finished calls get a success or warning background (the design
                        // system's "Fill Success" and "Fill Warning", as the colour catalog names them).
                        Status.InProgress -> Color.Transparent
                        Status.Succeeded -> Gds.colors.fill.selected
                        // A failed row also shows model.errorMessage under the URL, but only when
                        // that message is non-null.
                        Status.Failed -> Gds.colors.fill.focused
                    }
                )

            }
        }
    }
}

/**
 * Stateless row: the caller supplies every value, so the row changes only when the caller passes
 * new arguments.
 */
@Composable
@JvmName("ApiListRowItem")
fun ApiListRowItem(
    endpointName: String,
    url: String,
    errorMessage: String?,
    showProgress: Boolean,
    color: Color
) {
    // The background sits on the Box, outside the padding, so the colour covers the padded area
    // too. The Row's fillMaxWidth makes the Box as wide as the list, so the colour spans the full
    // width.
    Box(modifier = Modifier.background(color)) {
        Row(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Nothing keeps the spinner's 24dp slot when it is hidden, so the text shifts left
            // once a call finishes.
            if (showProgress) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp), color = MiscHelpers.getThemeColor())
            }
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(text = endpointName, style = DefaultType.titleSmall)
                Text(text = url, style = DefaultType.labelLarge)
                // The third line appears only when errorMessage is non-null, so a row with no
                // error shows just two lines.
                if (errorMessage != null) {
                    Text(text = errorMessage, style = DefaultType.labelLarge)
                }
            }
        }
    }
}
