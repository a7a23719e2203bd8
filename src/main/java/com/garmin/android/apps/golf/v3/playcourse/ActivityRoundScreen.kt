/*
 * Builds the in-round play screen: a full-size map overlay with a back button, an optional
 * rangefinder distance badge, map controls, zoom and pan buttons and a bottom bar, plus sheets and
 * dialogs shown on demand. ActivityRoundScreen turns the view model's LiveData and flows into
 * Compose state and sends user actions to the caller's callbacks. Its only local state is which
 * overlay is open and a few measured sizes. Map-side work runs in LaunchedEffect and
 * DisposableEffect blocks keyed on round data or map event objects: layer options, zoom limits,
 * compass rotation and the user marker. The helper composables below handle the location
 * permission prompt, automatic hole and mode switching from rangefinder LiveData, and syncing the
 * marker.
 */
package com.garmin.android.apps.golf.v3.playcourse

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.datastore.pref.SettingsDataStore
import com.garmin.android.apps.golf.enums.SensitivePermissionsType
import com.garmin.android.apps.golf.ui.widget.dialogs.GolfGeneralErrorDialog
import com.garmin.android.apps.golf.util.RangefinderCourseLocationUtil
import com.garmin.android.apps.golf.util.UnitConversion
import com.garmin.android.apps.golf.util.Units.LengthUnit
import com.garmin.android.apps.golf.util.info
import com.garmin.android.apps.golf.v3.ComposeStateSupplier
import com.garmin.android.apps.golf.v3.activity.GoToHoleBottomSheet
import com.garmin.android.apps.golf.v3.activity.MapLayerSettingBottomSheet
import com.garmin.android.apps.golf.v3.activity.enums.MapSettingGreenContourOption
import com.garmin.android.apps.golf.v3.activity.enums.MapSettingMapTypeOption
import com.garmin.android.apps.golf.v3.activity.isTablet
import com.garmin.android.apps.golf.v3.playcourse.data.GolfRoundData
import com.garmin.android.apps.golf.v3.playcourse.effects.LocalHoleOrientation
import com.garmin.android.apps.golf.v3.playcourse.effects.MapLayerInitEffect
import com.garmin.android.apps.golf.v3.playcourse.effects.MapOrientationEffect
import com.garmin.android.apps.golf.v3.playcourse.enums.HoleViewMode
import com.garmin.android.apps.golf.v3.playcourse.interfaces.HoleSwitchingOptions
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.userDirection
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.ActiveSubscription
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionFeature
import com.garmin.android.apps.golf.v3.ui.permission.SensitivePermissionDialog
import com.garmin.android.apps.golf.v3.ui.widget.GolfLoadingIndicator
import com.garmin.android.apps.golf.v3.ui.widget.InRoundBottomBar
import com.garmin.android.apps.golf.v3.ui.widget.LargeInRoundBottomBar
import com.garmin.android.apps.golf.v3.ui.widget.MapControls
import com.garmin.android.apps.golf.v3.ui.widget.MapSwitchButton
import com.garmin.android.apps.golf.v3.ui.widget.PanControls
import com.garmin.android.apps.golf.v3.ui.widget.ZoomControls
import com.garmin.android.apps.golf.v3.ui.widget.withShadow
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import com.garmin.android.apps.icon.gdsicons.app.MapGroup
import com.garmin.android.apps.icon.gdsicons.app.chevronLeft
import com.garmin.android.apps.icon.gdsicons.app.map.preciseUserLocationIcon
import com.garmin.android.apps.icon.gdsicons.features.RangeView
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.com.garmin.android.apps.ui.MapCompass
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.partner.datasharing.ui.common.emphasized
import com.garmin.android.lib.base.location.Latitude
import com.garmin.android.lib.base.location.Longitude
import com.garmin.android.lib.base.location.Position
import com.garmin.camat.map.draw.MapViewModel
import com.garmin.camat.map.interact.AnimationType
import com.garmin.camat.map.interact.InteractionSource
import com.garmin.camat.map.overlay.MarkerAttributes
import com.garmin.camat.map.overlay.SymbolAttributes
import com.garmin.camat.map.overlay.SymbolLayer
import com.garmin.camat.map.overlay.copyMarkerAttributes
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Navigation and persistent changes go out through the callback parameters. The saveable Boolean
 * flags below decide which sheet or dialog is composed, and one sheet's callbacks can open
 * another, so a change to any flag has to keep those hand-offs intact.
 */
@Suppress("CyclomaticComplexMethod")
@Composable
fun ActivityRoundScreen(
    windowSizeClass: WindowSizeClass,
    viewModel: ActivityRoundViewModel,
    mapViewModel: MapViewModel,
    locationPermissionEnabled: Boolean,
    keepDeviceOnEnabled: Boolean,
    onChangeTournamentMode: (Boolean) -> Unit,
    onEndRound: () -> Unit,
    onNavigateBack: () -> Unit,
    onNavigateToFindMyGear: (permissionsEnabled: Boolean) -> Unit,
    onNavigateToScorecard: () -> Unit,
    onNavigateToLeaderboard: () -> Unit,
    onCourseScoreClick: (Int) -> Unit,
    onLocationClick: () -> Unit,
    onCompassClick: () -> Unit,
    onMapViewSwitch: (HoleViewMode) -> Unit,
    onChangeMapType: (MapSettingMapTypeOption) -> Unit,
    onChangeBriviVan: (MapSettingGreenContourOption) -> Unit,
    onSetShouldShowKeepDeviceOnSheet: (Boolean) -> Unit,
    onSwitchHole: (HoleSwitchingOptions, HoleViewMode, AnimationType) -> Unit,
    onClickReportMapError: (holeNumber: Int) -> Unit,
    onNavigateToSubscriptionPurchase: (feature: SubscriptionFeature?) -> Unit
) {

    // Used only by the layer sheet's contour download callback, so that work is tied to this
    // composition's lifetime.
    val coroutineScope = rememberCoroutineScope()

    // Despite its name, this flag composes the round settings menu sheet. The bottom bar's menu
    // click sets it, and the hole sheet sets it again when it closes after being opened from the
    // menu. rememberSaveable keeps it across configuration changes.
    val showTournamentConfirmDialog = rememberSaveable { mutableStateOf(false) }
    // Set by the layers callback of MapControlButtons. It is cleared by the sheet's close action
    // and before navigating to a subscription purchase.
    val showMapLayerSettingSheet = rememberSaveable { mutableStateOf(false) }

    // The local names below are this screen's; the values are the view model's state they stand
    // for: the four loading conditions are the model's loading LiveData, overlay flag and loading
    // counter, the general error is the failed map load, and userLocation is the subscription
    // status (tested against ActiveSubscription).
    val isCameraEnabled by viewModel.satelliteDownloadFailed.collectAsStateWithLifecycle()
    val isMapAnimating by viewModel.satelliteDownloadErrorState.collectAsStateWithLifecycle()
    // This reads the same flow as isFetchingAerialData below, but through the overload that takes
    // an explicit start value. The first frame therefore reads false rather than the flow's
    // current value.
    val isTaxonomyIdMissing by viewModel.briviVanDisabledState.collectAsStateWithLifecycle(initialValue = false)
    val screenFinishAnimationInProgress by viewModel.dismissState.collectAsStateWithLifecycle()

    // Read in two places: the settings menu, and isUserSubscribed, which is false whenever this is
    // true.
    val isShowTipsSheet by viewModel.includeToStatsLive.observeAsState(false)

    val userSubscriptionData by viewModel.isLoadingState.collectAsStateWithLifecycle()

    val isShowGeneralErrorDialog by viewModel.mapLoadFailedLive.observeAsState(false)
    // Kept as State rather than delegated. MapControlButtons takes State<Boolean>, and the loading
    // check below reads .value.
    val isShowLoading = viewModel.overlayLive.observeAsState(false)

    // GolfRoundData(0) is a placeholder until the LiveData emits. BottomBar falls back to par and
    // handicap 1 for it.
    val roundDataState by viewModel.roundData.observeAsState(GolfRoundData(0))
    val isFetchingAerialData by viewModel.briviVanDisabledState.collectAsStateWithLifecycle()
    val showEditScorecardDialog = rememberSaveable { mutableStateOf(false) }
    val showMapSettingsSheet = rememberSaveable { mutableStateOf(false) }
    // Defaults to true, so the loading indicator shows until the LiveData emits false.
    val isRoundDataFull by viewModel.isLoadingLive.observeAsState(true)
    // Kept as State for the same reason as isShowLoading. Its default of true also keeps the
    // loading indicator up at first.
    val isLocationSelected = viewModel.loadingLive.observeAsState(true)

    // Read again on every composition. The rotation task, the marker and the compass use it.
    val userHeading = viewModel.userDirection()

    // The start value is the LiveData's current value when one is set, otherwise true.
    val isTournamentMode by viewModel.tournamentModeLive.observeAsState(viewModel.tournamentModeLive.value ?: true)
    val userLocation by viewModel.subscriptionState.collectAsState()
    // A null value removes the distance badge and passes a null flag lock to AutoGreenSwitchCheck.
    val preciseUserLocation by RangefinderCourseLocationUtil.getInstance().rangeFinderInfoLiveData.observeAsState(null)
    val userLocationComparison by RangefinderCourseLocationUtil.getInstance().getUserLocationLiveData().observeAsState()

    LaunchedEffect(Unit) {
        mapViewModel.map
    }

    // Runs on first composition and again each time the chosen contour option changes, so the map
    // always shows the stored choice.
    LaunchedEffect(roundDataState.chosenBriviVan) {
        ActivityRoundViewModel.applyBriviVan(mapViewModel, roundDataState.chosenBriviVan)
    }

    // Same pattern as the contour effect, for the map type.
    LaunchedEffect(roundDataState.chosenMapType) {
        ActivityRoundViewModel.applyMapType(mapViewModel, roundDataState.chosenMapType)
    }

    // Captured by the previous and next lambdas below. There the target is currentHole minus or
    // plus one, with no clamping in this function.
    val currentHole = roundDataState.currentHoleNumber
    val context = LocalContext.current

    LaunchedEffect(Unit) {
        // Keyed on Unit, so it runs once each time the screen enters composition.
        viewModel.updateLocationTracking()
    }

    MapLayerInitEffect(mapViewModel, viewModel, currentHole)
    MapOrientationEffect(mapViewModel)

    // Rotate the map to the user's heading on the main thread
    if (viewModel.loadingLive.value == true) {
        // The task object is rebuilt only when the map model or the heading changes. It is posted
        // to the main looper on every composition in which loadingLive holds true.
        val rotateToHeading = remember(mapViewModel, userHeading) {
            MapRotationTask(mapViewModel, userHeading)
        }
        Handler(Looper.getMainLooper()).post(rotateToHeading)
    }

    // Written by the projection listener below and passed to the compass as its rotation. It is
    // saveable, so the compass keeps its angle across recreation until the next projection event.
    val mapRotation = rememberSaveable { mutableFloatStateOf(0f) }
    val isTablet = isTablet()
    val density = LocalDensity.current
    // Starts as false, so the zoom and pan column is drawn until the data store emits true.
    val isDragAndDropEnabled by SettingsDataStore.dragAndDropEnabled(context).collectAsState(initial = false)

    val widthOfCourseBarPx = remember { mutableFloatStateOf(0f) }
    // Pixel heights measured after layout. They stay 0 for the first frame, so paddings derived
    // from them start at zero and jump once the measurement arrives.
    val bottomBarHeightPx = remember { mutableFloatStateOf(0f) }
    val topBarHeightPx = remember { mutableFloatStateOf(0f) }

    // Switches the hole when rangefinder auto detection reports a hole other than the current one.
    AutoHoleSwitchCheck(
        currentMode = roundDataState.currentViewMode,
        currentHole = roundDataState.currentHoleNumber,
        onSwitch = onSwitchHole
    )

    // Calls onMapViewSwitch with the current mode when the rangefinder flag lock turns true.
    AutoGreenSwitchCheck(
        currentMode = roundDataState.currentViewMode,
        isFlagLocked = preciseUserLocation?.isFlagLocked,
        onModeChange = onMapViewSwitch
    )

    // Adds, moves or removes the user's marker on each composition, depending on whether a
    // location is known.
    UserLocationMarker(userLocationComparison, userHeading, viewModel, mapViewModel)

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        val spacing = Gds.defaultDimensions.spacing
        val statusBarPadding = WindowInsets.statusBars.asPaddingValues()
        val viewMode = roundDataState.currentViewMode
        // Both hole steps use no animation and keep the current view mode. On hole 1 the previous
        // action requests Jump(0).
        val onPreviousHole = {
            onSwitchHole(HoleSwitchingOptions.Jump(currentHole - 1), viewMode, AnimationType.NONE)
        }
        val onNextHole = {
            onSwitchHole(HoleSwitchingOptions.Jump(currentHole + 1), viewMode, AnimationType.NONE)
        }

        BackButton(
            onBack = onNavigateBack,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(statusBarPadding)
                .padding(start = spacing.medium, top = spacing.medium)
                .onGloballyPositioned {
                    // onGloballyPositioned comes after the paddings, so the size measured here is
                    // the button's own size, excluding the inset and spacing.
                    widthOfCourseBarPx.floatValue = it.size.width.toFloat()
                    topBarHeightPx.floatValue = it.size.height.toFloat()
                }
        )

        // The badge is placed under the back button. Its top padding is the measured button height
        // plus the same medium spacing the button uses. For example, a 96 px button at density 2
        // gives 48dp plus medium, which lands just below the button.
        preciseUserLocation?.let { rangeFinderInfo ->
            RangedDistanceView(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(statusBarPadding)
                    .padding(top = with(density) { topBarHeightPx.floatValue.toDp() } + spacing.medium),
                isTournamentMode = rangeFinderInfo.isFlagLocked,
                overallScale = rangeFinderInfo.arcDistance
            )
        }

        // Wiring: the first callback opens the map layer sheet, the second goes to
        // onLocationClick, and a compass click goes to onCompassClick. The compass angle comes
        // from mapRotation.
        MapControlButtons(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(statusBarPadding),
            currentHoleMode = viewMode,
            onPreviousHole = { showMapLayerSettingSheet.value = true },
            onNextHole = onLocationClick,
            onLocationClick = onCompassClick,
            onMapViewSwitch = onMapViewSwitch,
            userLocationComparison = mapRotation.floatValue,
            shouldShowSwitchButton = isShowLoading,
            isFlagLocked = isTournamentMode,
            isLocationSelected = isLocationSelected,
            overallScale = userHeading
        )

        // When the drag-and-drop setting is on, the zoom and pan column is not composed at all.
        // Its bottom padding uses the measured bottom bar height so it stays clear of the bar.
        if (!isDragAndDropEnabled) {
            Column(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(
                        end = spacing.medium,
                        bottom = with(density) { bottomBarHeightPx.floatValue.toDp() }
                    )
            ) {
                // Each zoom tap also reports through onCompassClick. PanButtons keeps its default
                // no-op callback.
                ZoomButtons(modifier = Modifier, mapViewModel = mapViewModel, onZoom = onCompassClick)
                PanButtons(modifier = Modifier, mapViewModel = mapViewModel)
            }
        }

        // Menu opens the settings menu and navigate-to-hole opens the hole sheet. Course score
        // passes the current hole number to onCourseScoreClick.
        BottomBar(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .onGloballyPositioned { bottomBarHeightPx.floatValue = it.size.height.toFloat() },
            roundData = roundDataState,
            onPreviousHole = onPreviousHole,
            onNextHole = onNextHole,
            onMapLayoutChange = { showEditScorecardDialog.value = true },
            onMapTypeChange = { showTournamentConfirmDialog.value = true },
            onGreenContourChange = { onCourseScoreClick(currentHole) },
            isTablet = isTablet,
            showScore = viewModel.showScore.observeAsState(true).value
        )
    }

    // The keep-device-on sheet needs all three: the setting enabled, no finish animation running
    // and location permission enabled.
    if (keepDeviceOnEnabled && !screenFinishAnimationInProgress && locationPermissionEnabled) {
        keepDeviceOnInfoSheet(
            Modifier.padding(WindowInsets.statusBars.asPaddingValues()),
            onCloseInfoSheet = { viewModel.dismissKeepDeviceOnInfoSheet() },
            onSetShouldShowKeepDeviceOnSheet = onSetShouldShowKeepDeviceOnSheet
        )
    }

    // The menu is composed only when showScore holds a non-null value. With the flag set and
    // showScore null, nothing appears.
    if (showTournamentConfirmDialog.value) {
        val isShowScorecardCameraDialog by viewModel.holeNumberLive.observeAsState(0)
        // A null frontId is passed to the menu as 0.
        val screenFinishAnimationStep = viewModel.frontId ?: 0

        viewModel.showScore.value?.let { showTournamentModeConfirmationDialog ->
            val modifier = Modifier.padding(WindowInsets.statusBars.asPaddingValues())

            // True only when the stats flag is false and the subscription state is an
            // ActiveSubscription.
            val isUserSubscribed = !isShowTipsSheet && userLocation is ActiveSubscription
            ActivityRoundSettingMenuBottomSheet(
                modifier,
                isUserSubscribed,
                roundDataState.shareOption,
                isShowTipsSheet,
                viewModel.isRoundActive,
                showTournamentModeConfirmationDialog,
                viewModel.scoredHoleCount.collectAsState().value > 0,
                isTournamentMode,
                isShowScorecardCameraDialog,
                screenFinishAnimationStep,
                { viewModel.setShowScore() },
                RoundDataUpdater(viewModel, 0),
                onChangeTournamentMode,
                {
                    // Closing the menu clears the local flag and saves the round settings (the
                    // stats flag) through the view model.
                    showTournamentConfirmDialog.value = false
                    viewModel.saveRoundSettings()
                },
                RoundDataUpdater(viewModel, 1),
                {
                    // End round first closes the menu, then hands off to the caller.
                    showTournamentConfirmDialog.value = false
                    onEndRound()
                },
                { showMapSettingsSheet.value = true },
                { onNavigateToScorecard() },
                { onNavigateToLeaderboard() },
                onNavigateToFindMyGear,
                onClickReportMapError,
                locationPermissionEnabled,
                roundDataState.leaderboardId
            )
        }
    }

    // The indicator shows if any of the four conditions holds; note that the overlay flag is
    // negated. On the first frame the defaults (true, true, and false negated) all show it. It
    // disappears only once both loading LiveData are false, the overlay is true and
    // userSubscriptionData is false.
    if (isRoundDataFull || isLocationSelected.value || !isShowLoading.value || userSubscriptionData) {
        GolfLoadingIndicator(true)
    }

    if (isShowGeneralErrorDialog) {
        // The error dialog's only action leaves the screen through onNavigateBack.
        GolfGeneralErrorDialog { onNavigateBack() }
    }

    // Two entry points share this hole sheet: the settings menu sets showMapSettingsSheet and the
    // bottom bar sets showEditScorecardDialog. Holes and view mode come from the LiveData's
    // current value, falling back to an empty list and the Map mode when it is null.
    if (showMapSettingsSheet.value || showEditScorecardDialog.value) {
        val openedFromSettingMenu = showMapSettingsSheet.value
        val roundData = viewModel.roundData.value
        val orientation = LocalHoleOrientation.current

        GoToHoleBottomSheet(
            {
                // If the sheet was opened from the menu, closing it reopens the menu. Both entry
                // flags are then cleared so the sheet leaves composition.
                if (openedFromSettingMenu) {
                    showTournamentConfirmDialog.value = true
                }
                showEditScorecardDialog.value = false
                showMapSettingsSheet.value = false
            },
            roundData?.holes ?: emptyList(),
            openedFromSettingMenu,
            roundData?.currentViewMode ?: HoleViewMode.Map,
            { showTournamentConfirmDialog.value = false },
            { viewModel.applyMapOrientation(mapViewModel, orientation) },
            onSwitchHole
        )
    }

    if (showMapLayerSettingSheet.value) {
        // This collects isLoadingState, the same flow as userSubscriptionData, and uses it as the
        // sheet's loading flag.
        val isAerialAvailable by viewModel.isLoadingState.collectAsStateWithLifecycle()

        MapLayerSettingBottomSheet(
            chosenMapType = roundDataState.chosenMapType,
            chosenBriviVan = roundDataState.chosenBriviVan,
            briviVanEntitled = roundDataState.hasBriviVanMembership,
            aerialEntitled = roundDataState.hasSatelliteMembership,
            showAerialAlert = false,
            isAerialLocked = viewModel.hasGreenContourOnBoth(),
            isGreenContourLocked = isTaxonomyIdMissing,
            isGreenContourLoadError = isCameraEnabled,
            isLoading = isAerialAvailable,
            onCloseBottomSheet = { showMapLayerSettingSheet.value = false },
            onChangeMapType = onChangeMapType,
            onChangeBriviVan = onChangeBriviVan,
            onNavigateToSubscriptionPurchase = {
                showMapLayerSettingSheet.value = false
                onNavigateToSubscriptionPurchase(it)
            },
            downloadBriviVan = {
                coroutineScope.launch {
                    // The contour reset is launched in the composition's scope, so it is cancelled
                    // if the screen leaves composition before it finishes.
                    resetGreenContourFailure(viewModel)
                }
            },
            downloadSatelliteMap = { viewModel.downloadSatelliteImagery() }
        )
    }

    // Always composed. The function itself decides whether to request permission or show a dialog.
    LocationPermissionDialog(
        context,
        locationPermissionEnabled,
    )

    val projectionChangedEvent = mapViewModel.map.viewControl.projectionChangedEvent
    // The listener copies the map's rotation into mapRotation on each projection change so the
    // compass follows the map. It is disconnected on dispose or when the event object changes.
    DisposableEffect(projectionChangedEvent) {
        val listener: (Unit) -> Unit = {
            mapRotation.floatValue = mapViewModel.map.viewControl.rotation.toFloat()
        }
        val connection = projectionChangedEvent.addHandler(listener)
        onDispose {
            connection.disconnect()
        }
    }

    // Zoom limits are recomputed when fetching state, contour option or view mode changes, and
    // once on first composition, as ZoomLimitApplier's split body does (the flag, negated, is the
    // contour switch; MapInteractionHandler's split movement-stop body passes it unnegated).
    LaunchedEffect(
        isFetchingAerialData, roundDataState.chosenBriviVan, roundDataState.currentViewMode
    ) {
        applyZoomLimits(mapViewModel, !isFetchingAerialData, roundDataState.chosenBriviVan, roundDataState.currentViewMode, false)
    }

    // Zoom limits are also reapplied whenever map movement stops. The effect is keyed only on
    // the event object, so the listener is re-registered only if that object changes.
    val onMovementStopEvent = mapViewModel.map.viewControl.onMovementStopEvent
    DisposableEffect(onMovementStopEvent) {
        // The listener reads isFetchingAerialData and roundDataState through their State delegates
        // when it runs, not when it is registered. Stops therefore use current values even though
        // the handler is not re-registered.
        val listener: (InteractionSource) -> Unit = {
            applyZoomLimits(mapViewModel, isFetchingAerialData, roundDataState.chosenBriviVan, roundDataState.currentViewMode, false)
        }
        val connection = onMovementStopEvent.addHandler(listener)
        onDispose {
            connection.disconnect()
        }
    }

    // Show error when the map aerial fails to load
    if (isMapAnimating) {
        // The strings are resolved in composition because stringResource is a composable call.
        val title = stringResource(R.string.golf_alert_title_aerial_failed_to_load)
        val body = stringResource(R.string.please_try_again)
        val retryText = stringResource(R.string.retry)
        val cancelText = stringResource(R.string.dev_cancel)

        // Retry requests the satellite imagery again. Dismiss goes to the view model's onCancel.
        Dialog.simpleAlertDialog(
            title = title,
            message = body,
            confirmButtonText = retryText,
            onConfirm = { viewModel.downloadSatelliteImagery() },
            cancelText = cancelText,
            onDismiss = { viewModel.onCancel() }
        )
    }
}

/**
 * Reports whether the phone's location is on and recomposes callers when it changes.
 */
@Composable
private fun rememberPhoneLocationEnabled(): Boolean {
    val applicationContext = LocalContext.current.applicationContext
    val locationManager =
        applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // Seeded with the location state at first composition. The receiver below updates it
    // afterwards.
    @Suppress("UNCHECKED_CAST")
    val providerStatus = rememberSaveable {
        ComposeStateSupplier(locationManager, 11).invoke() as MutableState<Boolean>
    }
    // Keep the location status in sync while the screen is shown: PhoneLocationReceiver is
    // registered on the application context for location mode and provider changes, and
    // unregistered on dispose, so it lives exactly as long as this effect.
    DisposableEffect(applicationContext) {
        PlayCourseEffectHandler(applicationContext, locationManager, providerStatus, 2).invoke(this)
            as DisposableEffectResult
    }
    // Reading the state's value during composition subscribes the caller, so a receiver update
    // recomposes it with the new location status.
    return providerStatus.value
}

/**
 * Decides between the system permission request and SensitivePermissionDialog. It does so only
 * while the caller enables location, location is not usable and the user has not yet answered
 * during this stay.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun LocationPermissionDialog(
    context: Context,
    locationPermissionEnabled: Boolean
) {
    val providerStatus = rememberPhoneLocationEnabled()

    val locationPermissionState = rememberPermissionState(
        Manifest.permission.ACCESS_FINE_LOCATION
    )
    // On Android this is true after an earlier denial that can still be asked again, and false
    // both before any request and after a permanent denial.
    val permissionIsDenied = locationPermissionState.status.shouldShowRationale
    // Read from the "user" preferences on every composition, defaulting to false when the key is
    // absent.
    val permissionPreviouslyRequested = PreferencesCacheHelper.getPreferencesByName("user").getBoolean(
        PreferencesCacheHelper.getStringResource(R.string.pref_key_has_seen_location_permission_request),
        false
    )
    // Location counts as usable only when both the permission is granted and the phone's location
    // is on.
    val locationPermissionAndProviderActive =
        locationPermissionState.status.isGranted && providerStatus

    // Saveable, so a configuration change does not ask the user a second time. The effect below
    // clears it whenever location stops being usable.
    val userHasRespondedToInRoundAlert = rememberSaveable {
        mutableStateOf(false)
    }

    LaunchedEffect(locationPermissionAndProviderActive) {
        if (!locationPermissionAndProviderActive) {
            // if the user revokes permission or turn-off location we should use asked state again
            userHasRespondedToInRoundAlert.value = false
        }
    }

    if (locationPermissionEnabled && !locationPermissionAndProviderActive && !userHasRespondedToInRoundAlert.value) {
        // Remembered inside the conditional block, so its value is dropped when the block leaves
        // composition and starts at false on the next prompt.
        val deviceWantsToShowActivityRoundPrompt = rememberSaveable { mutableStateOf(false) }
        // The system request is chosen when location was never requested or a rationale applies.
        // Otherwise the custom dialog is shown. For example, with permission granted but phone
        // location off, the rationale is false and the request key is set, so the dialog with a
        // settings link appears.
        if (!deviceWantsToShowActivityRoundPrompt.value &&
            (!permissionPreviouslyRequested || permissionIsDenied)) {

            // Trigger OS location permission dialog to show
            LaunchedEffect(Unit) {
                // Keyed on Unit, so the request is launched once. Setting both flags straight
                // after makes the outer condition false, which removes this block.
                locationPermissionState.launchPermissionRequest()
                deviceWantsToShowActivityRoundPrompt.value = true
                userHasRespondedToInRoundAlert.value = true
            }
        } else {
            SensitivePermissionDialog(
                SensitivePermissionsType.LOCATION,
                {
                    // Opens the system location settings, then marks the prompt answered so the
                    // dialog closes.
                    context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    userHasRespondedToInRoundAlert.value = true
                    deviceWantsToShowActivityRoundPrompt.value = true
                },
                {
                    // Declining also counts as an answer. It stays that way until location becomes
                    // usable and then unusable again.
                    userHasRespondedToInRoundAlert.value = true
                    deviceWantsToShowActivityRoundPrompt.value = true
                },
            )
        }
    }
}

/**
 * Stacks the view-mode toggle, the map controls and an optional compass in a column inset from the
 * top-end corner.
 */
@Composable
@UiComposable
fun MapControlButtons(
    modifier: Modifier,
    currentHoleMode: HoleViewMode,
    onPreviousHole: (() -> Unit)?,
    onNextHole: () -> Unit,
    onLocationClick: () -> Unit,
    onMapViewSwitch: (HoleViewMode) -> Unit,
    userLocationComparison: Float,
    shouldShowSwitchButton: State<Boolean>,
    isFlagLocked: Boolean?,
    isLocationSelected: State<Boolean>,
    overallScale: Float
) {
    Column(
        modifier = modifier.padding(
            top = Gds.defaultDimensions.spacing.medium,
            end = Gds.defaultDimensions.spacing.medium
        )
    ) {
        // map view toggle buttons, then the layers and location buttons (MapControls, whose layers
        // button is left out when the first callback is null), as in the widgets' preview
        MapSwitchButton(
            Modifier.padding(bottom = Gds.defaultDimensions.spacing.medium),
            currentHoleMode,
            // The button hands back the current mode: the next one is the green, and from the
            // green the hole again.
            { mode -> onMapViewSwitch(if (mode == HoleViewMode.Green) HoleViewMode.Hole else HoleViewMode.Green) }
        )

        // The two State objects are passed on unread, so MapControls reads their values itself.
        MapControls(
            Modifier.padding(bottom = Gds.defaultDimensions.spacing.medium),
            onPreviousHole,
            onNextHole,
            shouldShowSwitchButton,
            isLocationSelected
        )

        //Map Compass
        if (isFlagLocked == true) {
            MapCompass(
                userLocationComparison,
                onLocationClick,
                Modifier.withShadow(CircleShape),
                true,
                overallScale
            )
        }
    }
}

/**
 * Each tap runs onZoom before zooming one step with the default animation.
 */
@Composable
fun ZoomButtons(
    modifier: Modifier,
    mapViewModel: MapViewModel,
    onZoom: () -> Unit = {}
) {
    ZoomControls(
        modifier,
        {
            onZoom()
            mapViewModel.map.viewControl.zoomIn(AnimationType.DEFAULT)
        },
        {
            onZoom()
            mapViewModel.map.viewControl.zoomOut(AnimationType.DEFAULT)
        }
    )
}

/**
 * The control is fixed at 108dp. Each tap reports its direction through the callback first, then
 * pans a fixed 50 in panBy units, so one tap up and one down cancel out.
 */
@Composable
fun PanButtons(
    modifier: Modifier,
    mapViewModel: MapViewModel,
    overallScale: (direction: PanDirection) -> Unit = {}
) {
    PanControls(
        modifier.size(108.dp),
        {
            overallScale(PanDirection.UP)
            mapViewModel.map.viewControl.panBy(0.0, 50.0, AnimationType.DEFAULT)
        },
        {
            overallScale(PanDirection.DOWN)
            mapViewModel.map.viewControl.panBy(0.0, -50.0, AnimationType.DEFAULT)
        },
        {
            overallScale(PanDirection.LEFT)
            mapViewModel.map.viewControl.panBy(-50.0, 0.0, AnimationType.DEFAULT)
        },
        {
            overallScale(PanDirection.RIGHT)
            mapViewModel.map.viewControl.panBy(50.0, 0.0, AnimationType.DEFAULT)
        }
    )
}

@Composable
@UiComposable
fun BackButton(
    onBack: () -> Unit,
    modifier: Modifier
) {
    // A circular button on the primary surface color, with its shadow drawn before the clip.
    IconButton(
        onClick = { onBack() },
        modifier = modifier
            .withShadow(CircleShape)
            .clip(CircleShape)
            .background(Gds.colors.surface.primary)
    ) {
        Icon(
            imageVector = GdsIcons.chevronLeft,
            contentDescription = null
        )
    }
}

/**
 * Picks the bottom bar variant from the system font scale. A scale of 1.3 gives InRoundBottomBar
 * and 2.0 gives LargeInRoundBottomBar. Both variants get the same values and callbacks.
 */
@Composable
@UiComposable
fun BottomBar(
    modifier: Modifier,
    roundData: GolfRoundData,
    onPreviousHole: () -> Unit,
    onNextHole: () -> Unit,
    onMapLayoutChange: () -> Unit,
    onMapTypeChange: () -> Unit,
    onGreenContourChange: () -> Unit,
    isTablet: Boolean,
    showScore: Boolean
) {
    val density = LocalDensity.current
    val displayFontSizeRatio = density.fontScale
    // Par and handicap fall back to 1 when holeStats has no entry for the current hole, for example
    // with the placeholder round.
    val currentHolePar = roundData.holes.find { it.number == roundData.currentHoleNumber }?.par ?: 1
    val currentHoleHandicap = roundData.holes.find { it.number == roundData.currentHoleNumber }?.holeHandicap ?: 1

    if (displayFontSizeRatio > 1.5f) {
        LargeInRoundBottomBar(
            modifier = modifier.padding(horizontal = Gds.defaultDimensions.spacing.medium),
            holeNumber = roundData.currentHoleNumber,
            lastHoleNumber = currentHolePar,
            handicapIndex = currentHoleHandicap,
            par = roundData.roundScore,
            useEditScoreText = showScore,
            onMenuClick = onMapTypeChange,
            onLeftClick = onPreviousHole,
            onRightClick = onNextHole,
            onCourseScoreClick = onGreenContourChange,
            onNavigateToHole = onMapLayoutChange
        )
    } else {
        InRoundBottomBar(
            modifier = modifier.padding(horizontal = Gds.defaultDimensions.spacing.medium),
            variant = roundData.currentHoleNumber,
            count = currentHolePar,
            rowIndex = currentHoleHandicap,
            parScore = roundData.roundScore,
            useTextButton = showScore,
            onMenuClick = onMapTypeChange,
            onLeftClick = onPreviousHole,
            onRightClick = onNextHole,
            onCourseScoreClick = onGreenContourChange,
            onNavigateToHole = onMapLayoutChange
        )
    }
}

/**
 * Shows the rangefinder distance as a badge. overallScale is treated as meters and rounded. With
 * the yards toggle set it is converted first: 142.6 m shows as 143 in meters or 156 in yards.
 */
@Composable
fun RangedDistanceView(
    modifier: Modifier,
    isTournamentMode: Boolean,
    overallScale: Float
) {
    val showYardsToggle = rememberSaveable { mutableStateOf(false) }
    val distanceConverted = if (showYardsToggle.value) {
        UnitConversion.convertFromMeters(overallScale.toDouble(), LengthUnit.YARD).roundToInt()
    } else {
        overallScale.roundToInt()
    }

    val distanceUnit = stringResource(
        if (showYardsToggle.value) {
            R.string.common_yards_string
        } else {
            R.string.common_meters_string
        }
    )
    // One spoken description carries the flag-lock state, the rounded number and the unit word.
    val distanceContentDescription =
        stringResource(
            if (isTournamentMode) {
                R.string.golf_lbl_flag_locked_text
            } else {
                R.string.golf_lbl_flag_not_locked_text
            },
            distanceConverted.toString(),
            distanceUnit
        )

    val spacing = Gds.defaultDimensions.spacing
    Row(
        modifier = modifier
            .semantics(mergeDescendants = true) {
                contentDescription = distanceContentDescription
            }
            .background(
                color = if (isTournamentMode) {
                    colorResource(R.color.yellow_50)
                } else {
                    colorResource(R.color.red_40)
                },
                shape = RoundedCornerShape(
                    topEnd = spacing.small,
                    bottomEnd = spacing.small
                )
            ),
        horizontalArrangement = Arrangement.spacedBy(spacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = if (isTournamentMode) {
                FeaturesGroup.RangeView
            } else {
                MapGroup.preciseUserLocationIcon
            },
            contentDescription = null,
            modifier = Modifier.padding(start = spacing.medium),
            tint = if (isTournamentMode) {
                Gds.colors.icon.black
            } else {
                Gds.colors.icon.base
            }
        )
        Row(modifier = Modifier.padding(end = spacing.medium)) {
            Text(
                text = distanceConverted.toString(),
                modifier = Modifier
                    .alignByBaseline()
                    .clearAndSetSemantics {},
                color = if (isTournamentMode) {
                    Gds.colors.text.black
                } else {
                    Gds.colors.text.base
                },
                maxLines = 1,
                style = Gds.defaultType.titleLarge.emphasized()
            )
            Text(
                text = stringResource(
                    if (showYardsToggle.value) {
                        R.string.golf_unit_yds
                    } else {
                        R.string.lbl_meter
                    }
                ),
                modifier = Modifier
                    .alignByBaseline()
                    .clearAndSetSemantics {},
                color = if (isTournamentMode) {
                    Gds.colors.text.black
                } else {
                    Gds.colors.text.base
                },
                maxLines = 1,
                style = Gds.defaultType.bodySmall
            )
        }
    }
}

/**
 * Keeps a single user-location marker on the map overlay. The marker handle is stored on the view
 * model, so it persists across recompositions of this function.
 */
@Composable
fun UserLocationMarker(
    userLocation: Location?,
    userHeading: Float,
    viewModel: ActivityRoundViewModel,
    mapViewModel: MapViewModel
) {
    // Sync the user location marker on the map overlay with the current location
    if (userLocation != null) {
        val position = Position(Latitude(userLocation.latitude), Longitude(userLocation.longitude))
        val marker = viewModel.userLocationMarker
        if (marker != null) {
            // Moving the marker only swaps its attributes for a copy with the new position and
            // heading, so the overlay keeps the same marker.
            marker.attributes = marker.attributes?.copyMarkerAttributes(position, userHeading)
        } else {
            // The first time a location is known, a marker is built from one symbol layer and
            // registered with the overlay controller.
            val layers = arrayListOf(SymbolLayer("golfAtlas", "phone_location.png", 1f))
            val symbolAttributes = SymbolAttributes(1f, 1f, layers)
            val markerAttributes = MarkerAttributes(position, userHeading, symbolAttributes)
            viewModel.userLocationMarker = mapViewModel.overlayController.addMarker(markerAttributes)
        }
    } else {
        // When the location goes null, the marker is removed and the handle cleared, so the next
        // location creates a new marker.
        viewModel.userLocationMarker?.let { marker ->
            mapViewModel.overlayController.removeMarker(marker)
            viewModel.userLocationMarker = null
        }
    }

    // When the screen leaves composition, the marker is removed so it does not stay on the map.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.userLocationMarker?.let { marker ->
                mapViewModel.overlayController.removeMarker(marker)
            }
            viewModel.userLocationMarker = null
        }
    }
}

/**
 * Fires once on each transition of the flag lock to true. Because prev starts as null, this
 * includes a first composition where the flag is already true. The sequence null, false, true
 * fires on the last step only. The mode passed is the current mode when the flag changed.
 */
@Composable
fun AutoGreenSwitchCheck(
    currentMode: HoleViewMode,
    isFlagLocked: Boolean?,
    onModeChange: (HoleViewMode) -> Unit
) {
    var prevIsFlagLocked by remember { mutableStateOf<Boolean?>(null) } // last observed flag-lock state
    LaunchedEffect(isFlagLocked) {
        if (prevIsFlagLocked != isFlagLocked && isFlagLocked == true) {
            onModeChange(currentMode)
        }
        prevIsFlagLocked = isFlagLocked
    }
}

/**
 * Runs in the composition body, not in an effect. When the detected hole differs from the current
 * one, for example 5 against 4, it logs the change, jumps to 5 without animation and clears the
 * detected value.
 */
@Composable
fun AutoHoleSwitchCheck(
    currentMode: HoleViewMode,
    currentHole: Int,
    onSwitch: (HoleSwitchingOptions, HoleViewMode, AnimationType) -> Unit
) {
    //Auto-switch the hole when in auto detection mode
    val rangeFinderHoleInfo by RangefinderCourseLocationUtil.getInstance().getHoleNumberLiveData().observeAsState()
    rangeFinderHoleInfo?.let { switchHoleTo ->
        if (currentHole != switchHoleTo) {
            info(
                "ActivityRoundScreen",
                "AutoHoleSwitchCheck: switching to hole $switchHoleTo based on auto detection (current hole is $currentHole)"
            )
            onSwitch(
                HoleSwitchingOptions.Jump(switchHoleTo),
                currentMode,
                AnimationType.NONE
            )
            // Reset the auto detected hole number
            RangefinderCourseLocationUtil.getInstance().mutableHoleNumberChanged.value = null
        }
    }
}
