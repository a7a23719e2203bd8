/*
 * Shows the user's connected apps on a Compose screen and lets them pull to refresh it. onCreate
 * wraps Content in the data-sharing theme. Content collects the provider's connectedApps state and
 * picks one of four views: loading, error with retry, empty message, or a scrolling list. The
 * empty and list views sit in a pull-to-refresh box whose spinner follows whether the state is a
 * Refresh, and pulling calls refresh on the same provider. An activity-result launcher is made
 * once in Content and handed down to every row.
 */
package com.garmin.android.partner.datasharing.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor
import com.garmin.android.apps.ui.titleBarWithMenu
import com.garmin.android.partner.datasharing.PartnerDataSharingManager
import com.garmin.android.partner.datasharing.networking.data.Error
import com.garmin.android.partner.datasharing.networking.data.InitialLoad
import com.garmin.android.partner.datasharing.networking.data.Refresh
import com.garmin.android.partner.datasharing.ui.ConnectedAppsViewModel.ConnectedApp
import com.garmin.android.partner.datasharing.ui.common.DataSharingTheme
import com.garmin.android.partner.datasharing.ui.common.ErrorView
import com.garmin.android.partner.datasharing.ui.common.LoadingView
import com.garmin.android.partner.datasharing.ui.common.backArrow
import com.garmin.android.partner.datasharing.ui.common.getBackDescriptor
import com.garmin.android.partner.datasharing.ui.common.emphasized

class ConnectedAppsListActivity : ComponentActivity() {
    /**
     * Created by the viewModels delegate, so it is scoped to this activity and survives
     * configuration changes; Content takes it as a ConnectedAppsProvider.
     */
    val viewModel: ConnectedAppsViewModel by viewModels()

    @Composable
    fun Content(viewModel: ConnectedAppsProvider, applicationName: String) {
        // Remembered in composition so the same launcher is kept across recompositions; it is
        // passed through DataView to each row, and its result callback leaves the returned
        // ActivityResult unread.
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

        Scaffold(
            topBar = {
                val backIcon = backArrow()
                val backDescription = getBackDescriptor()
                val title = stringResource(R.string.connected_apps)
                titleBarWithMenu(
                    navigateIcon = backIcon,
                    title = title,
                    navigateIconDescription = backDescription,
                    onNavigateClick = { finish() },
                )
            }
        ) { padding ->
            val tokensData = viewModel.connectedApps.collectAsState().value

            // Null whenever the state carries no result, which the empty-or-null branch below
            // relies on.
            val connectedApps = tokensData?.result

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding),
                contentAlignment = Alignment.TopStart
            ) {
                // Branch order matters. A null state or InitialLoad always shows the spinner, even
                // if it carries a result. An Error only shows the retry view when its result is
                // null or empty. For example, an Error holding two apps falls through to the list,
                // so the last known data stays visible.
                when {
                    tokensData is InitialLoad || tokensData == null -> LoadingView()

                    connectedApps.isNullOrEmpty() -> {
                        if (tokensData is Error) {
                            ErrorView {
                                viewModel.refresh()
                            }
                        } else {
                            // Reached for any non-Error state with no apps; a Refresh here shows
                            // the spinner over the empty message.
                            EmptyView(
                                applicationName,
                                tokensData is Refresh,
                                viewModel
                            )
                        }
                    }
                    else -> DataView(connectedApps, tokensData is Refresh, viewModel, launcher)
                }
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun DataView(
        connectedApps: List<ConnectedApp>,
        refreshing: Boolean,
        viewModel: ConnectedAppsProvider,
        launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
    ) {
        // LocalContext can only be read during composition, so it is captured once here and given
        // to each row.
        val context = LocalContext.current
        // The indicator stays up while the state is a Refresh; it goes away only after the
        // provider emits a state of another type.
        PullToRefreshBox(
            isRefreshing = refreshing,
            onRefresh = {
                viewModel.refresh()
            }
        ) {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // Rows have no explicit key, so Compose matches them by list position when the
                // list changes.
                items(connectedApps) { connectedApp ->
                    ConnectedAppRow(connectedApp, refreshing, context, launcher)
                }
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun EmptyView(
        applicationName: String,
        refreshing: Boolean,
        viewModel: ConnectedAppsProvider
    ) {
        PullToRefreshBox(
            isRefreshing = refreshing,
            onRefresh = {
                viewModel.refresh()
            }
        ) {
            // verticalScroll makes the column scrollable even when its text fits, so the pull
            // gesture reaches the PullToRefreshBox and an empty list can still be refreshed.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.Center, // This centers vertically
                horizontalAlignment = Alignment.CenterHorizontally // This centers horizontally
            ) {
                Text(
                    stringResource(R.string.no_connected_apps),
                    modifier = Modifier.padding(bottom = 4.dp),
                    style = DefaultType.titleSmall.withPrimaryColor().emphasized(),
                    textAlign = TextAlign.Center
                )

                // The application name fills the format argument of this string resource.
                Text(
                    stringResource(R.string.connect_app_begin_sharing_from_account, applicationName),
                    style = DefaultType.bodyLarge.withSecondaryColor(),
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            DataSharingTheme {
                // Referring to the object forces Kotlin to initialize it the first time this
                // content is composed.
                PartnerDataSharingManager
                // The name is read from the application context instead of this activity.
                Content(viewModel, GarminGolfApplication.getAppContext().getString(R.string.app_name))
            }
        }
    }
}
