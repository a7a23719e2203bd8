/*
 * Provides the E6 Apex and E6 Connect landing pages, which differ only in icon, texts and the
 * integer given to the learn-more UriOpenAction, and forwards both to E6LandingScreen. That shared
 * composable resolves the resource ids and fills the start-activity template. It reads
 * E6ConnectViewModel's connection state to decide whether a manage-connection label is supplied,
 * and passes the play-on-PC and manage-connection callbacks through unchanged.
 */
package com.garmin.android.apps.golf.v3.startActivity.othersimulators

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.screens.UriOpenAction
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.startActivity.viewmodels.E6ConnectViewModel

@Composable
fun E6ApexLandingScreen(
    onNavigateBack: () -> Unit,
    onNavigateToPlayOnPc: () -> Unit,
    onNavigateToManageConnection: () -> Unit,
) {
    val uriHandler = LocalUriHandler.current

    E6LandingScreen(
        onNavigateBack = onNavigateBack,
        icon = R.drawable.ic_e6_apex_large,
        title = R.string.golf_e6_apex_title,
        paragraph = R.string.golf_e6_apex_description,
        linkText = R.string.golf_lbl_e6_apex_learn_more,
        learnMoreOnClick = UriOpenAction(uriHandler, 3),
        onNavigateToPlayOnPc = onNavigateToPlayOnPc,
        onNavigateToManageConnection = onNavigateToManageConnection,
    )
}

@Composable
fun E6ConnectLandingScreen(
    onNavigateBack: () -> Unit,
    onNavigateToPlayOnPc: () -> Unit,
    onNavigateToManageConnection: () -> Unit,
) {
    val uriHandler = LocalUriHandler.current

    E6LandingScreen(
        onNavigateBack = onNavigateBack,
        icon = R.drawable.ic_e6_connect_large,
        title = R.string.golf_e6_connect_title,
        paragraph = R.string.golf_e6_connect_description,
        linkText = R.string.golf_lbl_e6_connect_learn_more,
        learnMoreOnClick = UriOpenAction(uriHandler, 4),
        onNavigateToPlayOnPc = onNavigateToPlayOnPc,
        onNavigateToManageConnection = onNavigateToManageConnection,
    )
}

/**
 * Takes resource ids rather than strings and resolves each here with painterResource or
 * stringResource. The max-players and play-on-PC labels are fixed, so both variants show the same
 * ones.
 */
@Composable
fun E6LandingScreen(
    onNavigateBack: () -> Unit,
    @DrawableRes icon: Int,
    @StringRes title: Int,
    @StringRes paragraph: Int,
    @StringRes linkText: Int,
    learnMoreOnClick: () -> Unit,
    onNavigateToPlayOnPc: () -> Unit,
    onNavigateToManageConnection: () -> Unit,
) {
    // viewModel() returns the instance scoped to the current ViewModelStoreOwner, so screens under
    // the same owner share one E6ConnectViewModel and its connection state.
    val viewModel = viewModel<E6ConnectViewModel>()
    StartActivityPageTemplate(
        back = onNavigateBack,
        headerBackgroundImage = painterResource(icon),
        title = stringResource(title),
        maxPlayers = stringResource(R.string.golf_e6_connect_max_players),
        activityDescription = stringResource(paragraph),
        actionLabel = stringResource(linkText),
        onAction = learnMoreOnClick,
        tertiaryLabel = stringResource(R.string.golf_lbl_play_on_pc_button_title),
        onTertiaryAction = onNavigateToPlayOnPc,
        secondaryLabel = when {
            viewModel.connectionState.value.hostIP.isNotEmpty() && viewModel.connectionState.value.portNumber > 0 ->
                stringResource(R.string.golf_e6_connect_manage_connection)
            else -> null
        },
        onSecondaryAction = onNavigateToManageConnection,
    )
}
