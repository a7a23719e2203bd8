/*
 * Builds the golf course search and download screen with Compose and routes course taps through a
 * satellite imagery check. DownloadCourseScreen collects the view model's pending, failed and
 * downloading id sets and its course flow. It picks a layout from the search mode, the location
 * permission, whether location services are on, and the network state read when the screen first
 * appears. It shows one alert per pending or failed id and draws rows through DownloadCourseList,
 * which asks for the next page when its last row is composed. When a caller passes onSelect, each
 * tap runs checkUpdateBeforeItemSelection in a coroutine, which raises and clears the shared
 * isChecking flag behind the loading indicator.
 */
package com.garmin.android.apps.golf.v3.course.downloaded

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.enums.SensitivePermissionsType
import com.garmin.android.apps.golf.v3.course.downloaded.data.DownloadCourseScreenData
import com.garmin.android.apps.golf.v3.course.downloaded.data.DownloadRowState
import com.garmin.android.apps.golf.v3.course.downloaded.data.DownloadRowStatus
import com.garmin.android.apps.golf.v3.course.downloaded.data.RowState
import com.garmin.android.apps.golf.v3.course.downloaded.data.SearchErrorState
import com.garmin.android.apps.golf.v3.activity.enums.PageLoadingState
import com.garmin.android.apps.golf.v3.course.downloaded.enum_.SearchMode
import com.garmin.android.apps.golf.v3.ui.permission.SensitivePermissionDialog
import com.garmin.android.apps.golf.v3.ui.search.GolfSearchTitleBar
import com.garmin.android.apps.golf.v3.ui.widget.GolfLoadingIndicator
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.navigation
import com.garmin.android.apps.icon.gdsicons.app.wifiOff
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.Header
import com.garmin.android.apps.ui.patterns.emptyState
import com.garmin.android.apps.ui.patterns.emptyStateWithIcon
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.golf.dune.DuneUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.v3.course.downloaded.row.PopulateDownloadRow
import com.garmin.camat.map.download.CourseImageryDownloadState
import com.garmin.camat.map.download.CourseImageryUpdateState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Log tag for the debug messages written by checkUpdateBeforeItemSelection.
 */
private const val TAG = "DownloadCourseScreen"

/**
 * With onSelect left null, row taps do nothing and checkingUpdate stays false, so the offline and
 * no-permission branches show no course list. Only the download action on a row still reaches the
 * view model.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun DownloadCourseScreen(
    titleRes: Int,
    model: DownloadCourseViewModel = viewModel(),
    onBack: () -> Unit,
    onSelect: ((RowState) -> Unit)? = null
) {

    // Each of these id sets is read as Compose state, so adding or removing an id recomposes the
    // screen and adds or removes its alert dialog.
    val pendingCourses by model.pendingIds.collectAsState()
    val failedIds by model.failedIds.collectAsState()
    val downloadingSatelliteCourseIds by model.downloadingIds.collectAsState()
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Network availability when the screen is first shown, kept across recreation
    val isOnline = rememberSaveable {
        // If getSystemService returns null or there is no active network, the safe-call chain
        // yields null, and the == true comparison turns that into false (offline).
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    // Because && short-circuits, courseFlow is collected only when onSelect is given. The flag is
    // true only when a selection callback exists and the course flow holds at least one entry.
    val checkingUpdate =
        onSelect != null && model.courseFlow.collectAsState().value.isNotEmpty()
    // isLocationEnabled is a plain method call, not Compose state, so a change in system location
    // settings is only seen when something else causes a recomposition.
    val locationManger = remember {
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }
    val locationPermissionState =
        rememberPermissionState(permission = Manifest.permission.ACCESS_FINE_LOCATION)
    // Set to true on each tap and reset by checkUpdateBeforeItemSelection. It is remembered but
    // not saved, so recreation drops it back to false.
    val isChecking = remember { mutableStateOf(false) }

    // Wraps the caller's onSelect so that the loading flag goes up before the suspend check
    // starts. When onSelect is null, the wrapper is null too.
    val onSelectItem: ((RowState) -> Unit)? = onSelect?.let {
        { row ->
            isChecking.value = true
            // The check runs in the composition's scope, so it is cancelled if this screen leaves
            // composition.
            coroutineScope.launch {
                checkUpdateBeforeItemSelection(
                    isOnline = isOnline,
                    row = row,
                    onSelected = onSelect,
                    model = model,
                    isChecking = isChecking
                )
            }
        }
    }

    // Restarts whenever the permission grant, checkingUpdate, or the location-enabled value read
    // in that composition changes. With permission granted and location on, it asks for a
    // location. Otherwise it refreshes rows, but only in the update-checking mode.
    LaunchedEffect(
        locationPermissionState.status.isGranted,
        checkingUpdate,
        locationManger.isLocationEnabled
    ) {
        if (locationPermissionState.status.isGranted && locationManger.isLocationEnabled) {
            model.requestLocation()
        } else {
            if (checkingUpdate) {
                model.refreshRows()
            }
        }

    }

    // The outer column takes the navigation bar inset, while the inner title surface takes the
    // status bar inset, so the title background extends under the status bar.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Gds.colors.backgrounds.base)
            .windowInsetsPadding(WindowInsets.navigationBars)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
                .background(Gds.colors.surface.container)
                .windowInsetsPadding(WindowInsets.statusBars)
        ) {
            // Typed text searches after the view model's debounce, the IME action at once; the
            // search icon switches to name search and clearing goes back to location search.
            GolfSearchTitleBar(
                query = stringResource(titleRes),
                hint = stringResource(R.string.lbl_search),
                showSearchIcon = isOnline || checkingUpdate,
                onBack = onBack,
                onQueryChange = { model.onSearchCourses(it, isQuery = true) },
                onSearch = { model.onSearchCourses(it, isQuery = false) },
                onSearchIconClick = { model.setSearchMode(SearchMode.Name) },
                onClear = { model.setSearchMode(SearchMode.Location) },
            )
        }

        // Saved across recreation and set by both dialog buttons, so the location rationale dialog
        // is shown at most once for this saved state.
        var hasShownPermissionDialog by rememberSaveable { mutableStateOf(false) }

        // One alert is composed for each id in pendingCourses. Confirm and dismiss both drop the
        // id from the pending set, so the id is handled the same way either way.
        for (id in pendingCourses) {
            Dialog.simpleAlertDialog(
                title = stringResource(R.string.golf_course_search_download_failed),
                message = stringResource(R.string.please_try_again),
                confirmButtonText = stringResource(R.string.lbl_ok),
                onConfirm = {
                    model.pendingIdsState.update { it - id }
                },
                onDismiss = { model.pendingIdsState.update { it - id } }
            )
        }

        // For a failed id that is still in the downloading set, OK continues with the course view
        // map. Any other failed id gets Retry/Cancel instead. Continuing and dismissing both skip
        // the satellite download; Retry starts it again (DownloadCourseRetryAction's kinds).
        for (id in failedIds) {
            if (downloadingSatelliteCourseIds.contains(id)) {
                Dialog.simpleAlertDialog(
                    title = stringResource(R.string.golf_alert_title_aerial_failed_to_load),
                    message = stringResource(R.string.golf_alert_msg_continue_with_cv_map),
                    confirmButtonText = stringResource(R.string.lbl_ok),
                    onConfirm = {
                        model.skipSatelliteDownload(id)
                    },
                    onDismiss = { model.skipSatelliteDownload(id) }
                )
            } else {
                Dialog.simpleAlertDialog(
                    title = stringResource(R.string.golf_alert_title_aerial_failed_to_load),
                    message = stringResource(R.string.please_try_again),
                    confirmButtonText = stringResource(R.string.retry),
                    cancelText = stringResource(R.string.lbl_cancel),
                    onConfirm = {
                        model.retryCourse(id)
                    },
                    onDismiss = { model.skipSatelliteDownload(id) }
                )
            }
        }
        // searchMode comes from screenData. Name mode always shows the list without the top header
        // flag, while Location mode depends on permission, location services and network.
        when (model.screenData.searchMode) {
            SearchMode.Name -> {
                DownloadCourseList(
                    data = model.screenData,
                    onLoadMore = { model.requestLocation() },
                    onRowClick = onSelectItem,
                    onSelect = { model.onRowClick(it) },
                    showHeader = false,
                    isFiltered = isOnline
                )
            }

            SearchMode.Location -> {
                // Without permission and offline, the screen shows either the offline card plus a
                // nearby list, when checking updates, or a full-screen offline message. Otherwise
                // it goes to the permission and location branches below.
                if (!locationPermissionState.status.isGranted && !isOnline) {
                    // Keyed on Unit, so it runs once each time this branch enters composition, not
                    // on every recomposition.
                    LaunchedEffect(Unit) {
                        model.requestLocation()
                    }
                    if (checkingUpdate) {
                        Header(
                            text = stringResource(R.string.golf_course_search_nearby_courses_label)
                        )
                        NoInternetConnectionStateView(false)
                        // Keyed on the course list, so the rows are sorted again each time the
                        // list changes. This branch passes false, while the granted branch passes
                        // true.
                        LaunchedEffect(model.screenData.courses) {
                            model.sortBy(false)
                        }
                        DownloadCourseList(
                            data = model.screenData,
                            onLoadMore = { model.requestLocation() },
                            onRowClick = onSelectItem,
                            onSelect = { model.onRowClick(it) },
                            showHeader = true,
                            isFiltered = false
                        )
                    } else {
                        NoInternetConnectionStateView(true)
                    }
                } else {
                    if (locationPermissionState.status.isGranted && locationManger.isLocationEnabled) {
                        // Permission is already granted on this path, so the offline card layout
                        // is chosen exactly when isOnline is false.
                        if (!isOnline && locationPermissionState.status.isGranted) {
                            Header(
                                text = stringResource(R.string.golf_course_search_nearby_courses_label)
                            )
                            NoInternetConnectionStateView(false)
                            LaunchedEffect(model.screenData.courses) {
                                model.sortBy(true)
                            }
                            DownloadCourseList(
                                data = model.screenData,
                                onLoadMore = { model.requestLocation() },
                                onRowClick = onSelectItem,
                                onSelect = { model.onRowClick(it) },
                                showHeader = true,
                                isFiltered = isOnline,
                            )
                        } else {
                            // Online with permission and location: the plain list, whose header
                            // row reads as nearby in Location mode.
                            DownloadCourseList(
                                data = model.screenData,
                                onLoadMore = { model.requestLocation() },
                                onRowClick = onSelectItem,
                                onSelect = { model.onRowClick(it) },
                                showHeader = false,
                                isFiltered = isOnline
                            )
                        }

                    } else {

                        // The rationale dialog appears only while it has not been answered and
                        // location services are on. With services off, only the card below is
                        // shown.
                        if (!hasShownPermissionDialog && locationManger.isLocationEnabled) {
                            SensitivePermissionDialog(
                                permissionType = SensitivePermissionsType.LOCATION,
                                onPositiveActionClick = {
                                    hasShownPermissionDialog = true
                                    locationPermissionState.launchPermissionRequest()
                                },
                                onNegativeActionClick = {
                                    hasShownPermissionDialog = true
                                }
                            )
                        }
                        Header(
                            text = stringResource(R.string.golf_course_search_nearby_courses_label)
                        )
                        // Opens the location settings when the permission is granted, otherwise this
                        // app's details page in system settings. FLAG_ACTIVITY_NEW_TASK
                        // lets startActivity work even when the context is not an Activity.
                        LocationPermissionStateView(onAllowClick = {
                            context.startActivity(
                                if (locationPermissionState.status.isGranted) {
                                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                                } else {
                                    Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", context.packageName, null)
                                    )
                                }.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            )
                        })
                        // In this branch, reaching the end of the list calls refreshRows rather
                        // than requestLocation.
                        DownloadCourseList(
                            data = model.screenData,
                            onLoadMore = { model.refreshRows() },
                            onRowClick = onSelectItem,
                            onSelect = { model.onRowClick(it) },
                            showHeader = true,
                            isFiltered = isOnline
                        )
                    }
                }
            }
        }
    }

    // The saved value is overwritten on every composition from loadingState, so it is true exactly
    // while the model reports Searching.
    var isLoading by rememberSaveable { mutableStateOf(false) }
    isLoading = model.screenData.loadingState == PageLoadingState.Searching

    // Only a NoResultFound error gets a view here, and other error kinds draw nothing. A null
    // message becomes an empty string.
    val error = model.screenData.errorState
    if (error != null) {
        val message = error.message ?: ""
        if (error is SearchErrorState.NoResultFound) {
            NoResultFoundStateView(message)
        }
    }

    // Shown while a search is running or while a tapped row's imagery check is in progress.
    if (isLoading || isChecking.value)
        GolfLoadingIndicator()
}

/**
 * Full-size empty state with the activity icon, a fixed title and the caller's message as its
 * body.
 */
@Composable
fun NoResultFoundStateView(
    errorMessage: String,
) {
    emptyStateWithIcon(
        vector = ImageVector.vectorResource(id = R.drawable.activity),
        title = stringResource(R.string.no_courses_found_title),
        modifier = Modifier.fillMaxSize(),
        message = errorMessage
    )
}

/**
 * Both variants show the same offline icon and texts. True centres them in a full-size column,
 * used when nothing else is shown; false puts them in a full-width rectangular card above a list.
 */
@Composable
fun NoInternetConnectionStateView(isNationalMessage: Boolean) {
    if (isNationalMessage) {
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
            emptyStateWithIcon(
                vector = GdsIcons.wifiOff,
                title = stringResource(R.string.common_network_reachability_error),
                message = stringResource(R.string.golf_lbl_search_course_no_internet),
                modifier = Modifier
            )
        }
    } else {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RectangleShape
        ) {
            emptyStateWithIcon(
                vector = GdsIcons.wifiOff,
                title = stringResource(R.string.common_network_reachability_error),
                message = stringResource(R.string.golf_lbl_search_course_no_internet),
                modifier = Modifier
            )
        }
    }

}


/**
 * Rectangular card explaining that location access is needed. Its primary button calls
 * onAllowClick, and the screen uses that to open system settings.
 */
@Composable
fun LocationPermissionStateView(onAllowClick: () -> Unit) {

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = RectangleShape
    ) {
        emptyStateWithIcon(
            vector = GdsIcons.navigation,
            title = stringResource(R.string.golf_lbl_location_access_needed),
            message = stringResource(R.string.golf_lbl_enable_location_access_context),
            primaryText = stringResource(R.string.golf_title_allow_location_access),
            onPrimaryClick = onAllowClick,
        )
    }
}

/**
 * Draws nothing for an empty course list. Otherwise the first lazy item is a header and one row
 * per course follows. The header is the downloaded-courses title for showHeader with Location, an
 * empty header for showHeader with Name, nearby for Location without showHeader, and for Name
 * without showHeader it is search results when isFiltered, else the downloaded-courses title.
 */
@Composable
fun DownloadCourseList(
    data: DownloadCourseScreenData,
    onLoadMore: () -> Unit,
    onRowClick: ((RowState) -> Unit)?,
    onSelect: (DownloadRowState) -> Unit,
    showHeader: Boolean,
    isFiltered: Boolean

) {
    val items = data.courses

    // Returning early also skips the header row, so empty results leave the space to the
    // empty-state views drawn by the screen.
    if (items.isEmpty()) {
        return
    }
        LazyColumn(
            modifier = Modifier.fillMaxSize()
        ) {
            item {
                if (showHeader) {
                    when (data.searchMode) {
                        SearchMode.Location -> {
                            Header(
                                text = stringResource(R.string.golf_downloaded_courses_component_title)
                            )
                        }

                        SearchMode.Name -> {
                            Header(
                                text = ""
                            )
                        }
                    }
                } else {
                    when (data.searchMode) {
                        SearchMode.Location -> {
                            Header(
                                text = stringResource(R.string.golf_lbl_nearby)
                            )
                        }

                        SearchMode.Name -> {
                            Header(
                                text =
                                    if (isFiltered) stringResource(R.string.search_results)
                                    else stringResource(R.string.golf_downloaded_courses_component_title)
                            )
                        }
                    }
                }
            }
            // Paging fires while the last row is composed. For example, with 20 courses, composing
            // index 19 calls onLoadMore only if endReached is false and loadingState is None. Once
            // the model reports another loading state, recomposing that row does not request
            // again.
            items(items.size) { index ->
                // Reaching the last row requests the next page
                if (index == items.lastIndex && !data.endReached && data.loadingState == PageLoadingState.None) {
                    onLoadMore()
                }
                PopulateDownloadRow(
                    modifier = Modifier.semantics {
                        // Each row is tagged by position, for example "downloadCourseRow0" for the
                        // first row, so the tag follows the index rather than the course.
                        contentDescription = "downloadCourseRow$index"
                    },
                    state = items[index],
                    onClick = { onRowClick?.invoke(it) },
                    onDownloadAction = { onSelect(it) }
                )

            }
        }

}

/**
 * Checks the satellite imagery of the selected course before handing the row to [onSelected]:
 * downloaded imagery that needs an update marks its row, and imagery that is not available
 * flags the course unless it was skipped before.
 */
internal suspend fun checkUpdateBeforeItemSelection(
    isOnline: Boolean,
    row: RowState,
    onSelected: (RowState) -> Unit,
    model: DownloadCourseViewModel,
    isChecking: MutableState<Boolean>

) {
    // Without a network, the imagery check is skipped and the row is selected at once, before the
    // loading flag is cleared.
    if (!isOnline) {
        debug(
            TAG,
            "No internet connection, skipping satellite check for courseId ${row.courseId}"
        )
        onSelected(row)
        isChecking.value = false
        return
    }
    // Suspends while DuneUtil reports the course's imagery download state. Only COMPLETED goes on
    // to the update check.
    val state = DuneUtil.checkSatelliteImageryDownloadState(row.courseId)
    debug(
        TAG,
        "Satellite imagery download state for courseId ${row.courseId}: ${state}"
    )

    when (state) {
        CourseImageryDownloadState.COMPLETED -> {
            val updateState = DuneUtil.checkSatelliteImageryUpdateForCourse(row.courseId)
            debug(
                TAG,
                "Satellite imagery update state for courseId ${row.courseId}: ${updateState}"
            )
            // On UPDATE_NEEDED, the model's copy of the row is replaced with one marked
            // UPDATE_NEEDED, if the model finds it by id. The row passed on is still the original
            // argument, not that copy.
            when (updateState) {
                CourseImageryUpdateState.UPDATE_NEEDED -> {
                    model.findRowById(row.courseId)?.let { foundRow ->
                        model.replaceRow(
                            foundRow, foundRow.copy(
                                rowStatus = DownloadRowStatus.UPDATE_NEEDED
                            )
                        )
                    }
                    onSelected(row)
                }

                else -> {
                    onSelected(row)
                }
            }
        }

        else -> {
            // For any state other than COMPLETED, a course id already in skippedIds is selected
            // directly.
            if (model.skippedIds.contains(row.courseId)) {
                onSelected(row)
                isChecking.value = false
                return
            }
            // Otherwise onSelected is not called. Adding the id to the failed set makes the screen
            // show the imagery failure alert, whose buttons either retry or skip.
            model.failedIdsState.update { it + row.courseId }
        }
    }

    // Reached by the COMPLETED paths and the failed-id path. The two early-return paths clear the
    // flag themselves.
    isChecking.value = false
}
