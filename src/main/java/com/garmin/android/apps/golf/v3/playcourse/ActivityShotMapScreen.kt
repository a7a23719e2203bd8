/*
 * Renders a golf hole map screen that shows a round's shots and pin, and lets the user view, add,
 * move, delete and save shots. ActivityShotMapScreen reads state from ActivityRoundViewModel,
 * ShotMapViewModel and the map's MapViewModel. It registers map listeners and hosts a
 * BottomSheetScaffold whose body is either LandscapeLayout or PortraitLayout. The ShotMapUIMode
 * value (BASE, EDIT or ADD) drives back handling, orientation locking, sheet behaviour and which
 * controls appear. ShotCapsules, pinDragDistanceMarkers and draggableOnMap draw shot and pin
 * markers on map anchors and turn drags into map positions. panToPositionWithOffset recentres the
 * camera after a shot is focused or moved.
 */
package com.garmin.android.apps.golf.v3.playcourse

import android.content.pm.ActivityInfo
import android.graphics.PointF
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.datastore.pref.SettingsDataStore
import com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel.ShotMapViewModel
import com.garmin.android.apps.golf.ui.widget.dialogs.GolfGeneralErrorDialog
import com.garmin.android.apps.golf.util.Units.LengthUnit
import com.garmin.android.apps.golf.v3.LocalActivity
import com.garmin.android.apps.golf.v3.PinCapsule
import com.garmin.android.apps.golf.v3.ShotCapsule
import com.garmin.android.apps.golf.v3.EnableRotateBySensorEffect
import com.garmin.android.apps.golf.v3.activity.data.HoleShotMapBottomBarData
import com.garmin.android.apps.golf.v3.activity.enums.MapSettingGreenContourOption
import com.garmin.android.apps.golf.v3.playcourse.data.GolfRoundData
import com.garmin.android.apps.golf.v3.playcourse.effects.LocalHoleOrientation
import com.garmin.android.apps.golf.v3.playcourse.effects.MapLayerInitEffect
import com.garmin.android.apps.golf.v3.playcourse.effects.MapOrientationEffect
import com.garmin.android.apps.golf.v3.playcourse.effects.MapSpotlightEffect
import com.garmin.android.apps.golf.v3.playcourse.enums.HoleViewMode
import com.garmin.android.apps.golf.v3.playcourse.shotMap.ShotMapPinMarker
import com.garmin.android.apps.golf.v3.playcourse.shotMap.ShotMapPoint
import com.garmin.android.apps.golf.v3.playcourse.shotMap.ShotMapUIMode
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.rememberHistoricalShotMapHandler
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.ActiveSubscription
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionStatus
import com.garmin.android.apps.golf.v3.shotMap.NoInternetDialog
import com.garmin.android.apps.golf.v3.shotMap.data.ShotItem
import com.garmin.android.apps.golf.v3.ui.widget.GolfLoadingIndicator
import com.garmin.android.apps.golf.v3.ui.widget.HoleNavigationButtons
import com.garmin.android.apps.golf.v3.ui.widget.LargeShotMapBottomBar
import com.garmin.android.apps.golf.v3.ui.widget.MapSwitchButton
import com.garmin.android.apps.golf.v3.ui.widget.DistanceToPinLabel
import com.garmin.android.apps.golf.v3.ui.widget.ShotMapBottomBar
import com.garmin.android.apps.golf.v3.ui.widget.ShotMapMenuList
import com.garmin.android.apps.golf.v3.ui.widget.withShadow
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.MapCompass
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.lib.base.location.Polyline
import com.garmin.android.lib.base.location.Position
import com.garmin.android.lib.base.location.Region
import com.garmin.camat.map.draw.MapAnchor
import com.garmin.camat.map.draw.MapScope
import com.garmin.camat.map.draw.MapViewModel
import com.garmin.camat.map.interact.AnimationType
import com.garmin.camat.map.overlay.MarkerAttributes
import com.garmin.camat.map.overlay.TextureLineAttributes
import com.garmin.camat.map.overlay.TextureLineOverlay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import androidx.compose.material3.ExperimentalMaterial3Api

/**
 * Most flags are held in rememberSaveable so open dialogs, the sheet request and edit flags
 * survive a configuration change, while measured sizes use plain remember and are re-measured.
 * Shot editing state itself lives in shotMapViewModel; this composable only mirrors it through
 * observeAsState and collectAsState and forwards user actions to it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ActivityShotMapScreen(
    showLoading: Boolean,
    shotItems: List<ShotItem>,
    selectedShot: Pair<MarkerAttributes?, String?>?,
    lines: List<Pair<Polyline, Boolean>>,
    points: List<ShotMapPoint>,
    allPoints: List<ShotMapPoint>,
    holeShotMapBottomBarData: HoleShotMapBottomBarData,
    windowSizeClass: WindowSizeClass,
    viewModel: ActivityRoundViewModel,
    mapViewModel: MapViewModel,
    onClubSelectionClick: (shotId: Long, clubId: Long?, isHanded: Boolean) -> Unit,
    onNavigateToSubscriptionPurchase: (SubscriptionStatus?) -> Unit,
    onNavigateBack: () -> Unit,
    onLocationClick: () -> Unit,
    onCompassClick: () -> Unit,
    onLeftClick: () -> Unit,
    onRightClick: () -> Unit,
    onGoToHoleClick: () -> Unit,
    onClickEditScore: (index: Int) -> Unit,
    onShotDeleted: (Long) -> Unit,
    onShotMoved: (Position, Boolean) -> Unit,
    onSaveEditShotList: () -> Unit,
    onCancelEditShotList: () -> Unit,
    onMapViewSwitch: (HoleViewMode) -> Unit,
    shotMapViewModel: ShotMapViewModel,
    currentRoute: Int
) {
    // The activity is used to lock and restore the requested orientation, to read the
    // drag-and-drop setting from SettingsDataStore and to build the historical shot map handler.
    val activity = LocalActivity.current
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    // Window container size in pixels; it feeds the sheet height calculation and the available
    // width and height that choose the layout.
    val containerSize = LocalWindowInfo.current.containerSize
    val coroutineScope = rememberCoroutineScope()

    val shotList = shotItems
    val isEditShotList by shotMapViewModel.editingState.observeAsState(false)
    val shotMapUIMode by shotMapViewModel.uiMode.collectAsState()
    val focusedShotId by shotMapViewModel.editingShotId.collectAsState()
    // Index of the shot or putt whose id equals the editing shot id, or -1 when the id is null or
    // matches nothing; for items with ids 10, 11, 12 and a focused id of 11 this is 1.
    val focusedShotIndex = shotList.indexOfFirst { item ->
        focusedShotId == when (item) { is ShotItem.Shot -> item.id; is ShotItem.Putt -> item.id }
    }
    // Wrapped in rememberUpdatedState so the onDispose block of the EDIT effect reads the index
    // from the latest composition, not the one captured when the effect started.
    val latestFocusedShotIndex by rememberUpdatedState(focusedShotIndex)
    // Pager page of the focused shot, kept across configuration changes
    var currentPage by rememberSaveable {
        // A focused shot that is not in the list gives -1, which the clamp makes page 0.
        mutableIntStateOf(if (isEditShotList) focusedShotIndex.coerceAtLeast(0) else 0)
    }
    // Locks the orientation only while in EDIT. Leaving EDIT removes the DisposableEffect from
    // composition, which runs onDispose and restores whatever orientation was requested before.
    when (shotMapUIMode) {
        ShotMapUIMode.EDIT -> {
            // Keyed on Unit, so it runs once each time the EDIT branch enters composition and is
            // disposed when the mode changes away from EDIT or the screen leaves.
            DisposableEffect(Unit) {
                val previousOrientation = activity.requestedOrientation
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
                onDispose {
                    activity.requestedOrientation = previousOrientation
                    if (isEditShotList) {
                        // When EDIT ends while the shot list is still being edited, the saved
                        // pager page is moved to the focused shot; a missing shot (-1) becomes
                        // page 0.
                        currentPage = latestFocusedShotIndex.coerceAtLeast(0)
                    }
                }
            }
        }

        // BASE and ADD let the sensor rotate the screen again.
        ShotMapUIMode.BASE, ShotMapUIMode.ADD -> EnableRotateBySensorEffect()
    }

    var showExitWithoutSavingDialog by rememberSaveable { mutableStateOf(false) }
    var showUnableToSaveDialog by rememberSaveable { mutableStateOf(false) }
    var showBottomSheet by rememberSaveable { mutableStateOf(false) }
    var isGreenContourEnabled by rememberSaveable { mutableStateOf(false) }
    val isGreenContourSwitchVisible = rememberSaveable { mutableStateOf(false) }
    var isShotListExpanded by rememberSaveable { mutableStateOf(false) }
    var showMenuList by rememberSaveable { mutableStateOf(false) }
    var isCompassVisible by rememberSaveable { mutableStateOf(false) }
    val greenContourOption by viewModel.greenContourOption.observeAsState()
    // Records the time of the latest add-shot press; it is written by onAddShotClick.
    var lastAddShotTimestamp by rememberSaveable { mutableLongStateOf(0L) }
    var mapRotation by rememberSaveable { mutableFloatStateOf(0f) }
    val holeViewMode by viewModel.holeViewMode.observeAsState()
    var isShotDragInProgress by rememberSaveable { mutableStateOf(false) }
    // Width class Medium or Expanded counts as landscape here, but the landscape layout also
    // requires the safe area to be wider than tall.
    val isLandscape = windowSizeClass.widthSizeClass >= WindowWidthSizeClass.Medium
    val showGeneralError by viewModel.mapLoadFailedLive.observeAsState(false)
    // A GolfRoundData(0) placeholder is used until the LiveData emits, so hole-number reads before
    // then use that placeholder's hole number.
    val golfRoundData by viewModel.roundDataLive.observeAsState(GolfRoundData(0))
    val isLoadingRound by viewModel.isLoadingLive.observeAsState(true)
    val isLoadingShots by viewModel.loadingLive.observeAsState(true)
    val isMapLoaded by viewModel.overlayLive.observeAsState(false)
    var noInternetDialogMessage by rememberSaveable { mutableStateOf<Int?>(null) }
    // Subscription state decides whether the shot sheet may open and is passed on when the share
    // menu item is pressed.
    val subscriptionStatus by viewModel.subscriptionState.collectAsState()

    // The shot sheet is only available with an active subscription when one is required
    val onOpenShotSheet: (() -> Unit)? =
        if (viewModel.requiresSubscription && subscriptionStatus !is ActiveSubscription) {
            // A null handler makes the edit-shots menu item only close the menu, because
            // onClickEditShotsMenuItem calls it through ?.invoke.
            null
        } else {
            { showBottomSheet = true }
        }
    val onCompassButtonClick: () -> Unit = { onCompassClick() }
    val onLocationButtonClick: () -> Unit = { onLocationClick() }

    LaunchedEffect(Unit) {
    }

    // Initialises map layers for the current hole; each layer the effect reports is handed to
    // shotMapViewModel.resolveBoundaryValue.
    MapLayerInitEffect(mapViewModel, viewModel, golfRoundData.currentHoleNumber) { layer ->
        shotMapViewModel.resolveBoundaryValue(layer)
    }
    MapOrientationEffect(mapViewModel)
    MapSpotlightEffect(mapViewModel)

    // Runs once on first composition to let the user rotate the map with gestures.
    LaunchedEffect(Unit) {
        mapViewModel.map.viewConfig.allowRotate = true
    }

    val historicalShotMapHandler =
        rememberHistoricalShotMapHandler(activity, viewModel, shotMapViewModel, currentRoute)

    // Baseline zoom and rotation for the projection listener below. It compares against these
    // values and updates them, so a change that leaves both zoom and rotation equal, such as a
    // pure pan, does not notify the view models.
    var previousRotation = remember { mapViewModel.map.viewControl.rotation }
    var previousZoom = remember { mapViewModel.map.viewControl.zoom }
    // Keyed on the event object so the handler is re-registered if the view control hands out a
    // new event. Disconnecting on dispose keeps handlers from piling up.
    DisposableEffect(mapViewModel.map.viewControl.projectionChangedEvent) {
        val projectionChangedEvent = mapViewModel.map.viewControl.projectionChangedEvent
        val listener = projectionChangedEvent.addHandler {
            val viewControl = mapViewModel.map.viewControl
            if (viewControl.zoom != previousZoom || viewControl.rotation != previousRotation) {
                previousZoom = viewControl.zoom
                previousRotation = viewControl.rotation
                // mapRotation feeds the compass in ShotMapControlButtons so it turns with the map.
                mapRotation = viewControl.rotation.toFloat()
                shotMapViewModel.onMapProjectionChanged(golfRoundData.currentHoleNumber)
                viewModel.onMapViewChanged()
            }
        }
        onDispose { listener.disconnect() }
    }

    // Shows the current hole once, when the screen first enters composition.
    LaunchedEffect(Unit) {
        mapViewModel.showHole(golfRoundData.currentHoleNumber)
    }

    val onMovementStopEvent = mapViewModel.map.viewControl.onMovementStopEvent
    // Each time the camera stops moving, its position is saved for the current hole.
    DisposableEffect(onMovementStopEvent) {
        val listener = onMovementStopEvent.addHandler {
            mapViewModel.saveCameraPosition(golfRoundData.currentHoleNumber)
        }
        onDispose { listener.disconnect() }
    }

    // The sheet starts Hidden, and skipHiddenState = false keeps Hidden reachable so BASE mode can
    // dismiss it fully.
    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = rememberStandardBottomSheetState(
            initialValue = SheetValue.Hidden,
            skipHiddenState = false
        )
    )

    // Measured sizes in pixels, written by the size-changed callbacks passed to the layouts.
    var bottomContentHeight by remember { mutableFloatStateOf(0f) }
    var controlButtonsWidth by remember { mutableFloatStateOf(0f) }
    var backButtonHeight by remember { mutableFloatStateOf(0f) }
    // Screen point where a new shot is placed, set to the centre of the visible map area on each
    // add press.
    var addShotAnchor by remember { mutableStateOf(PointF()) }

    var isAddingShot by rememberSaveable { mutableStateOf(false) }
    // Accessible drag-and-drop setting; it reads false until the data store emits.
    val isDragAndDropEnabled by SettingsDataStore.dragAndDropEnabled(activity).collectAsState(false)
    val currentHoleNumber = golfRoundData.currentHoleNumber
    val addShotSheetKey = remember { "AddShotBottomSheet" }
    val editShotSheetKey = remember { "EditShotBottomSheet" }
    // The same editingShotId flow as focusedShotId; a non-null value means a shot is selected for
    // moving.
    val movableShotId by shotMapViewModel.editingShotId.collectAsState()
    val selectedMapShot by shotMapViewModel.selectedShot.collectAsState()
    val pendingShotPosition by shotMapViewModel.pendingShotPosition.collectAsState()
    val selectedShotRegion by shotMapViewModel.regionState.collectAsState()
    val holeOrientation = LocalHoleOrientation.current
    // isShotEdited gates the exit-without-saving prompt, and isSaving blocks new shot additions
    // while a save is in flight.
    var isShotEdited by rememberSaveable { mutableStateOf(false) }
    var isSaving by rememberSaveable { mutableStateOf(false) }

    // Posts the current hole's shots in a coroutine. On success it clears the edited flag, reloads
    // the round and redraws the hole. On failure it opens the unable-to-save dialog, whose retry
    // button calls this lambda again.
    val saveEditedShots: () -> Unit = {
        coroutineScope.launch {
            isSaving = true
            val saved = shotMapViewModel.postHoleShotsData(currentHoleNumber)
            isSaving = false
            if (saved) {
                isShotEdited = false
                viewModel.refreshRound()
                mapViewModel.showHole(currentHoleNumber)
            } else {
                showUnableToSaveDialog = true
            }
        }
    }

    // Ignored while a save is running. Otherwise the centre of the visible map becomes the anchor
    // used by the add path.
    val onAddShotClick: () -> Unit = {
        if (!isSaving) {
            val visibleArea = mapViewModel.map.viewControl.visibleArea
            addShotAnchor = PointF(visibleArea.centerX(), visibleArea.centerY())
            lastAddShotTimestamp = System.currentTimeMillis()
            // As AddShotClickHandler's split body: with accessible drag and drop the shot is added
            // at the anchor at once, otherwise ADD mode starts.
            if (isDragAndDropEnabled) {
                // deproject turns the screen centre into a geographic Position, so the new shot
                // lands at the middle of what the user sees.
                shotMapViewModel.addPoint(currentHoleNumber, mapViewModel.map.viewControl.deproject(addShotAnchor))
                shotMapViewModel.setUiMode(ShotMapUIMode.EDIT)
            } else {
                shotMapViewModel.setUiMode(ShotMapUIMode.ADD)
            }
        }
    }

    // Without force, unsaved edits open the exit-without-saving dialog instead of leaving. With
    // force, which the dialog's exit button passes, or with no edits, the flags are reset and
    // shotMapViewModel discards the editing for the hole.
    val exitEditMode: (Boolean) -> Unit = { force ->
        if (!force && isShotEdited) {
            showExitWithoutSavingDialog = true
        } else {
            isShotEdited = false
            isSaving = false
            shotMapViewModel.cancelEditing(currentHoleNumber)
        }
    }

    // While a shot is selected for moving, only that move is cancelled; with no selection this
    // behaves like a non-forced exit from edit mode.
    val cancelMoveShot: () -> Unit = {
        if (movableShotId != null) {
            shotMapViewModel.cancelShotMove()
        } else {
            exitEditMode(false)
        }
    }

    // Always enabled, so system back never skips this screen: BASE navigates away, EDIT tries to
    // leave edit mode, and ADD cancels the move or leaves editing.
    BackHandler {
        when (shotMapUIMode) {
            ShotMapUIMode.BASE -> onNavigateBack()
            ShotMapUIMode.EDIT -> exitEditMode(false)
            ShotMapUIMode.ADD -> cancelMoveShot()
        }
    }

    // Reruns whenever the sheet settles in a new state. Outside BASE, a swipe to Hidden is undone
    // by returning to the peek height, so the sheet cannot be dismissed while editing or adding.
    // In BASE, reaching Hidden resets showBottomSheet so the next open changes the flag and
    // triggers the expand effect again.
    LaunchedEffect(bottomSheetScaffoldState.bottomSheetState.currentValue) {
        if (shotMapUIMode != ShotMapUIMode.BASE &&
            bottomSheetScaffoldState.bottomSheetState.currentValue == SheetValue.Hidden
        ) {
            bottomSheetScaffoldState.bottomSheetState.partialExpand()
        } else if (bottomSheetScaffoldState.bottomSheetState.currentValue == SheetValue.Hidden) {
            showBottomSheet = false
        }
    }

    // Reruns when the selected shot or its region changes. Putts switch to the Green view and
    // other shots to the Map view. focusShot then yields the position to pan to, or null to stop
    // without panning.
    LaunchedEffect(selectedMapShot?.id, selectedShotRegion) {
        val shot = selectedMapShot ?: return@LaunchedEffect
        onMapViewSwitch(if (shot.isShotTypePutt()) HoleViewMode.Green else HoleViewMode.Map)
        val shotPosition = shotMapViewModel.focusShot(shot, selectedShotRegion) ?: return@LaunchedEffect
        panToPositionWithOffset(viewModel, mapViewModel, shotPosition)
    }

    // Runs on first composition and whenever shot list editing ends. It resets the view to Map,
    // reloads hole data and redraws the hole. It skips nothing when editing starts, because the
    // body only acts on false.
    LaunchedEffect(isEditShotList) {
        if (!isEditShotList) {
            onMapViewSwitch(HoleViewMode.Map)
            shotMapViewModel.prepareHoleData(golfRoundData.currentHoleNumber)
            mapViewModel.showHole(golfRoundData.currentHoleNumber)
            viewModel.onMapViewChanged()
        }
    }

    // true expands the sheet. false hides it only in BASE, so in EDIT and ADD the sheet stays at
    // its peek height.
    LaunchedEffect(showBottomSheet) {
        if (showBottomSheet) {
            bottomSheetScaffoldState.bottomSheetState.expand()
        } else if (shotMapUIMode == ShotMapUIMode.BASE) {
            bottomSheetScaffoldState.bottomSheetState.hide()
        }
    }

    val isMovableShotSelected = movableShotId != null
    val selectedShotId = selectedMapShot?.id
    val selectedShotHoleNumber = selectedMapShot?.holeNumber
    // The distance to the pin is looked up only when both the shot id and its hole number are
    // known; otherwise it is null and the distance label is hidden.
    val selectedShotDistance = if (selectedShotId != null && selectedShotHoleNumber != null) {
        shotMapViewModel.getShotToPinDistance(selectedShotHoleNumber, selectedShotId)
    } else {
        null
    }
    // Metric users always get meters. Others get feet for a putt and yards for any other shot, or
    // when nothing is selected; for example, a yard preference with a putt selected gives FOOT.
    val distanceUnit = if (shotMapViewModel.preferredUnit != LengthUnit.METER) {
        if (selectedMapShot?.isShotTypePutt() == true) LengthUnit.FOOT else LengthUnit.YARD
    } else {
        LengthUnit.METER
    }

    // The page count follows the current shot list size, and the initial page comes from the saved
    // currentPage so the pager reopens on the same shot.
    val pagerState = rememberPagerState(initialPage = currentPage) { shotList.size }
    val safeDrawing = WindowInsets.safeDrawing
    // Visible sheet height in dp, passed to the layouts as their extra bottom padding so controls
    // stay above the sheet.
    val bottomSheetHeight = remember { mutableStateOf(0.dp) }
    val topInset = safeDrawing.getTop(density)
    val bottomInset = safeDrawing.getBottom(density)

    // requireOffset throws until the sheet has been laid out, so runCatching turns that into null
    // and filterNotNull skips it. The visible height is container height minus sheet offset minus
    // bottom inset, clamped at 0. For example, 2400 − 1900 − 100 px gives 400 px before conversion
    // to dp. The effect restarts when the container height or inset changes.
    LaunchedEffect(bottomSheetScaffoldState.bottomSheetState, containerSize.height, bottomInset) {
        snapshotFlow { runCatching { bottomSheetScaffoldState.bottomSheetState.requireOffset() }.getOrNull() }
            .filterNotNull()
            .collect { offset ->
                bottomSheetHeight.value = with(density) {
                    (containerSize.height - offset - bottomInset).coerceAtLeast(0f).toDp()
                }
            }
    }

    // Safe-area width and height in pixels; the layout test compares them to choose landscape or
    // portrait.
    val availableWidth = containerSize.width - safeDrawing.getLeft(density, layoutDirection) -
        safeDrawing.getRight(density, layoutDirection)
    val availableHeight = containerSize.height - topInset - bottomInset
    // The peek height is this fixed base plus the measured pager height held in
    // sheetExtraPeekHeight.
    val sheetPeekBaseHeight = 45.dp
    var sheetExtraPeekHeight by remember { mutableStateOf(0.dp) }
    // The sheet is transparent except while the shot list is being edited, when the SideEffect in
    // the sheet content switches it to the surface colour.
    var sheetContainerColor by remember { mutableStateOf(Color.Transparent) }

    // Moves the selected shot a step in the given direction, or recenters it when there is none
    fun moveAndCenterSelectedShot(direction: PanDirection?) {
        // Acts only while editing the shot list in EDIT mode with a shot selected for moving;
        // otherwise the call does nothing.
        if (isEditShotList && shotMapUIMode == ShotMapUIMode.EDIT) {
            val shotId = movableShotId ?: return
            // Screen y grows downward, so UP uses −50 and DOWN uses +50; a null direction passes
            // null offsets, which the existing note describes as recentring.
            val (xOffset, yOffset) = when (direction) {
                PanDirection.UP -> 0f to -50f
                PanDirection.DOWN -> 0f to 50f
                PanDirection.LEFT -> -50f to 0f
                PanDirection.RIGHT -> 50f to 0f
                else -> null to null
            }
            coroutineScope.launch {
                // Returns the shot's new position, or null, in which case the camera is left where
                // it is.
                val newPosition = shotMapViewModel.moveShotByOffset(
                    currentHoleNumber,
                    shotId,
                    xOffset,
                    yOffset,
                    isDragAndDropEnabled,
                    mapViewModel
                ) ?: return@launch
                panToPositionWithOffset(viewModel, mapViewModel, newPosition)
            }
        }
    }

    // The sheet content is a pager of 45 dp spacers, one page per shot. The pager's measured
    // height, set in onSizeChanged, becomes the extra peek height, so the peek covers the pager
    // plus the base height.
    BottomSheetScaffold(
        sheetContent = {
            val surfaceColor = Gds.colors.surface.primary
            SideEffect {
                // SideEffect runs after each successful composition of the sheet content and keeps
                // the sheet colour in step with isEditShotList.
                sheetContainerColor = if (isEditShotList) surfaceColor else Color.Transparent
            }
            LaunchedEffect(pagerState.currentPage) {
                // Copies each settled pager page into the saveable currentPage, so the page
                // survives recreation and seeds rememberPagerState.
                currentPage = pagerState.currentPage
            }
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .onSizeChanged { size ->
                        sheetExtraPeekHeight = with(density) { size.height.toDp() }
                    }
            ) { _ ->
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .height(sheetPeekBaseHeight)
                )
            }
        },
        modifier = Modifier
            .fillMaxSize()
            .clipToBounds(),
        scaffoldState = bottomSheetScaffoldState,
        sheetPeekHeight = sheetExtraPeekHeight + sheetPeekBaseHeight,
        sheetMaxWidth = Dp.Unspecified,
        sheetContainerColor = sheetContainerColor,
        sheetDragHandle = {},
        sheetSwipeEnabled = true
    ) { _ ->
        val navigateBack: () -> Boolean = {
            onNavigateBack()
            true
        }
        // The left hole button is enabled from hole 2 onward. The right one is enabled once shots
        // have loaded. rememberUpdatedState gives the navigation buttons State objects that always
        // hold the latest values.
        val isLeftButtonEnabled = rememberUpdatedState(golfRoundData.currentHoleNumber > 1)
        val isRightButtonEnabled = rememberUpdatedState(!isLoadingShots)
        // These three callbacks only store measured sizes in pixels for the enclosing composable's
        // state.
        val onControlButtonsSizeChanged: (IntSize) -> Unit = { controlButtonsWidth = it.width.toFloat() }
        val onBottomContentSizeChanged: (IntSize) -> Unit = { bottomContentHeight = it.height.toFloat() }
        val onBackButtonSizeChanged: (IntSize) -> Unit = { backButtonHeight = it.height.toFloat() }
        // Closes the menu, then opens the sheet if the subscription check allowed a handler.
        val onClickEditShotsMenuItem: () -> Unit = {
            showMenuList = false
            onOpenShotSheet?.invoke()
        }
        val onDismissMenu: () -> Unit = { showMenuList = false }
        // The share item closes the menu and hands the current subscription status to the purchase
        // navigation callback.
        val onClickShareMenuItem: () -> Unit = {
            showMenuList = false
            onNavigateToSubscriptionPurchase(subscriptionStatus)
        }
        // The settings item closes the menu and calls onClickEditScore with the current hole
        // number as its index argument.
        val onClickSettingsMenuItem: () -> Unit = {
            showMenuList = false
            onClickEditScore(golfRoundData.currentHoleNumber)
        }
        val onClickEditShots: () -> Unit = { showMenuList = !showMenuList }
        // Deletes only when a shot is selected for moving; with none selected, a press does
        // nothing.
        val onDeleteShot: () -> Unit = { movableShotId?.let(onShotDeleted) }
        val onPanClick: (PanDirection?) -> Unit = { moveAndCenterSelectedShot(it) }

        // Both conditions must hold. For example, a Medium-width window that is taller than it is
        // wide still gets the portrait layout.
        if (isLandscape && availableWidth > availableHeight) {
            // Arguments are positional. isMovableShotSelected fills the parameter named
            // showLoading, bottomSheetHeight fills rememberedMapBottomExtraPadding, and
            // density.fontScale fills compassSize. A change to either layout's parameter order
            // must be matched here and in the portrait call.
            LandscapeLayout(
                mapViewModel,
                shotMapUIMode,
                selectedShotDistance,
                distanceUnit,
                isMovableShotSelected,
                holeShotMapBottomBarData,
                isEditShotList,
                holeViewMode ?: HoleViewMode.Map,
                isGreenContourEnabled,
                greenContourOption ?: MapSettingGreenContourOption.DEFAULT,
                isGreenContourSwitchVisible,
                navigateBack,
                onLeftClick,
                onRightClick,
                onCompassButtonClick,
                onAddShotClick,
                onGoToHoleClick,
                onLocationButtonClick,
                onSaveEditShotList,
                onDeleteShot,
                onClickEditShots,
                showMenuList,
                mapRotation,
                isLeftButtonEnabled,
                isCompassVisible,
                isRightButtonEnabled,
                bottomSheetHeight,
                onControlButtonsSizeChanged,
                onBottomContentSizeChanged,
                onBackButtonSizeChanged,
                onClickEditShotsMenuItem,
                onDismissMenu,
                onClickShareMenuItem,
                onClickSettingsMenuItem,
                onMapViewSwitch,
                onPanClick,
                density.fontScale
            )
        } else {
            // Same positional arguments as the landscape call, so both layouts see identical state
            // and callbacks.
            PortraitLayout(
                mapViewModel,
                shotMapUIMode,
                selectedShotDistance,
                distanceUnit,
                isMovableShotSelected,
                holeShotMapBottomBarData,
                isEditShotList,
                holeViewMode ?: HoleViewMode.Map,
                isGreenContourEnabled,
                greenContourOption ?: MapSettingGreenContourOption.DEFAULT,
                isGreenContourSwitchVisible,
                navigateBack,
                onLeftClick,
                onRightClick,
                onCompassButtonClick,
                onAddShotClick,
                onGoToHoleClick,
                onLocationButtonClick,
                onSaveEditShotList,
                onDeleteShot,
                onClickEditShots,
                showMenuList,
                mapRotation,
                isLeftButtonEnabled,
                isCompassVisible,
                isRightButtonEnabled,
                bottomSheetHeight,
                onControlButtonsSizeChanged,
                onBottomContentSizeChanged,
                onBackButtonSizeChanged,
                onClickEditShotsMenuItem,
                onDismissMenu,
                onClickShareMenuItem,
                onClickSettingsMenuItem,
                onMapViewSwitch,
                onPanClick,
                density.fontScale
            )
        }
    }

    // Shown when loading the map fails; dismissing it leaves the screen.
    if (showGeneralError) {
        GolfGeneralErrorDialog { onNavigateBack() }
    }

    // The exit button closes the dialog and forces the exit, discarding edits. Cancel closes it
    // and pulls the sheet back to its peek height.
    if (showExitWithoutSavingDialog) {
        Dialog.simpleAlertDialog(
            false,
            stringResource(R.string.golf_title_exit_without_saving),
            stringResource(R.string.golf_msg_exit_without_saving),
            null,
            stringResource(R.string.golf_lbl_exit),
            false,
            false,
            {
                showExitWithoutSavingDialog = false
                exitEditMode(true)
            },
            stringResource(R.string.lbl_cancel),
            {
                showExitWithoutSavingDialog = false
                coroutineScope.launch { bottomSheetScaffoldState.bottomSheetState.partialExpand() }
            }
        )
    }

    // Try again closes the dialog and reruns the save; cancel just closes it.
    if (showUnableToSaveDialog) {
        Dialog.simpleAlertDialog(
            false,
            stringResource(R.string.golf_lbl_unable_to_save),
            stringResource(R.string.golf_shot_message_unable_to_save),
            null,
            stringResource(R.string.golf_btn_try_again),
            false,
            false,
            {
                showUnableToSaveDialog = false
                saveEditedShots()
            },
            stringResource(R.string.lbl_cancel),
            { showUnableToSaveDialog = false }
        )
    }

    // The loading overlay stays up while the round or shots are loading, the map overlay has not
    // loaded, or the caller asks for it.
    if (isLoadingRound || isLoadingShots || !isMapLoaded || showLoading) {
        GolfLoadingIndicator(true)
    }

    // Receives a message resource id or null; dismissing clears it.
    NoInternetDialog(noInternetDialogMessage, { noInternetDialogMessage = null })
}

// Waits briefly for the map to settle, then pans so the position sits in the upper part of the view
internal suspend fun panToPositionWithOffset(
    viewModel: ActivityRoundViewModel,
    mapViewModel: MapViewModel,
    position: Position
) {
    // If the map is still moving, this waits for isMapMoving to turn false, but for at most 1200
    // ms. withTimeoutOrNull returns null on timeout and the pan goes ahead anyway.
    if (viewModel.isMapMoving.value) {
        withTimeoutOrNull(1200L) {
            viewModel.isMapMoving.first { !it }
        }
    }
    val viewControl = mapViewModel.map.viewControl
    // The position is projected to screen coordinates so the offset can be applied in pixels.
    val point = viewControl.project(position)
    // Adding a quarter of the visible height to y and panning there centres a point below the
    // position. With an 800 px tall view the target is 200 px lower, so the position ends 200 px
    // above centre, a quarter of the way down from the top.
    point.y = viewControl.visibleArea.height() / 4 + point.y
    mapViewModel.map.viewControl.panTo(viewControl.deproject(point), AnimationType.DEFAULT)
}

/**
 * Circular back button on the primary surface colour. The Boolean returned by onClick is ignored.
 * When enabled is false the button does not respond, and the layouts also fade it to alpha 0
 * outside BASE.
 */
@Composable
fun BackButton(modifier: Modifier, onClick: () -> Boolean, enabled: Boolean) {
    IconButton(
        onClick = { onClick() },
        modifier = modifier
            .withShadow(CircleShape)
            .clip(CircleShape)
            .background(Gds.colors.surface.primary),
        enabled = enabled
    ) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    }
}

/**
 * Picks the large bottom bar when the system font scale is above 1.5. For example, 1.3 uses the
 * regular bar and 2.0 uses the large one. Both bars get the same data and callbacks and sit at the
 * bottom start of a wrap-content box.
 */
@Composable
fun BottomBar(
    modifier: Modifier,
    shotMapBottomBarData: HoleShotMapBottomBarData,
    onClickLeftButton: () -> Unit,
    onClickRightButton: () -> Unit,
    onClickYardageBook: () -> Unit,
    onClickEditScore: () -> Unit,
    onClickEditShots: () -> Unit
) {
    val fontScale = LocalDensity.current.fontScale
    Box(modifier = modifier.wrapContentSize()) {
        if (fontScale > 1.5f) {
            LargeShotMapBottomBar(
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomStart),
                shotMapBottomBarData,
                onClickLeftButton,
                onClickRightButton,
                onClickYardageBook,
                onClickEditScore,
                onClickEditShots
            )
        } else {
            ShotMapBottomBar(
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomStart),
                shotMapBottomBarData,
                onClickLeftButton,
                onClickRightButton,
                onClickYardageBook,
                onClickEditScore,
                onClickEditShots
            )
        }
    }
}

/**
 * Lays the screen out in landscape inside the safe drawing area. In BASE, a column takes the left
 * half with the legend and bottom bar. Zoom and pan buttons follow when a shot is selected for
 * moving, and a weighted spacer pushes the control buttons to the end. The back button and the
 * menu overlay the row.
 */
@Composable
fun LandscapeLayout(
    mapViewModel: MapViewModel,
    shotMapUIMode: ShotMapUIMode,
    selectedShotCoordinates: Double?,
    distanceUnit: LengthUnit,
    showLoading: Boolean,
    shotMapBottomBarData: HoleShotMapBottomBarData,
    isEditShotList: Boolean,
    holeViewMode: HoleViewMode,
    isGreenContourEnabled: Boolean,
    greenWithContourMapSettingValue: MapSettingGreenContourOption,
    isGreenContourSwitchVisible: MutableState<Boolean>,
    navigateBack: () -> Boolean,
    onClickLeftButton: () -> Unit,
    onClickRightButton: () -> Unit,
    onClickCompassButton: () -> Unit,
    onClickAddShotButton: () -> Unit,
    onClickYardageBook: () -> Unit,
    onClickCenterMap: () -> Unit,
    onClickEnd: () -> Unit,
    onClickDeleteShot: () -> Unit,
    onClickEditShots: () -> Unit,
    showMenuList: Boolean,
    mapRotation: Float,
    isLeftButtonEnabled: State<Boolean>,
    showCompass: Boolean?,
    isRightButtonEnabled: State<Boolean>,
    rememberedMapBottomExtraPadding: State<Dp>,
    onControlButtonsSizeChanged: (IntSize) -> Unit,
    onBottomContentSizeChanged: (IntSize) -> Unit,
    onBackButtonSizeChanged: (IntSize) -> Unit,
    onClickEditShotsMenuItem: () -> Unit,
    onDismissMenu: () -> Unit,
    onClickShareMenuItem: () -> Unit,
    onClickSettingsMenuItem: () -> Unit,
    onViewSwitched: (HoleViewMode) -> Unit,
    onPanClick: (PanDirection?) -> Unit,
    compassSize: Float
) {
    val smallSpacing = Gds.defaultDimensions.spacing.small
    // In EDIT the sheet's visible height is added so the zoom and pan buttons stay above the
    // sheet; in other modes only the small spacing applies.
    val panButtonsBottomPadding = smallSpacing +
        if (shotMapUIMode == ShotMapUIMode.EDIT) rememberedMapBottomExtraPadding.value else 0.dp

    Box(
        Modifier
            .fillMaxSize()
            .safeDrawingPadding()
            .padding(smallSpacing)
    ) {
        // The distance-to-pin label appears only in EDIT, with green contours off and a known
        // distance.
        if (shotMapUIMode == ShotMapUIMode.EDIT && !isGreenContourEnabled && selectedShotCoordinates != null) {
            DistanceToPinLabel(Modifier.align(Alignment.TopCenter), selectedShotCoordinates, distanceUnit)
        }
        Row(Modifier.fillMaxSize()) {
            if (shotMapUIMode == ShotMapUIMode.BASE) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .align(Alignment.Bottom)
                        .onSizeChanged(onBottomContentSizeChanged)
                ) {
                    // The legend visibility lives in a MutableState owned by the screen; the
                    // callback writes back into it, so both layouts share one value. The third
                    // argument is true here and false in portrait.
                    ActivityLegendBars(
                        Modifier,
                        isGreenContourSwitchVisible.value,
                        true,
                        greenWithContourMapSettingValue
                    ) { isGreenContourSwitchVisible.value = it }
                    Spacer(modifier = Modifier.height(smallSpacing))
                    // The bottom bar's edit-score slot receives onClickSettingsMenuItem, so that
                    // button opens score editing for the current hole.
                    BottomBar(
                        Modifier,
                        shotMapBottomBarData,
                        onClickLeftButton,
                        onClickRightButton,
                        onClickYardageBook,
                        onClickSettingsMenuItem,
                        onClickEditShots
                    )
                }
                Spacer(modifier = Modifier.width(smallSpacing))
            }

            // `showLoading` carries whether a movable shot is selected. The zoom and pan buttons
            // (the round screen's ZoomButtons and PanButtons) appear only then; each press first
            // recentres the selected shot, a zoom with no direction.
            if (showLoading) {
                ZoomButtons(
                    Modifier
                        .align(Alignment.Bottom)
                        .padding(bottom = panButtonsBottomPadding),
                    mapViewModel
                ) { onPanClick(null) }
                Spacer(modifier = Modifier.width(smallSpacing))
                PanButtons(
                    Modifier
                        .align(Alignment.Bottom)
                        .padding(bottom = panButtonsBottomPadding),
                    mapViewModel,
                    onPanClick
                )
            }
            // The weighted spacer takes all leftover width, pinning the control column to the end
            // edge.
            Spacer(Modifier.weight(1f))
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .onSizeChanged(onControlButtonsSizeChanged),
                horizontalAlignment = Alignment.End
            ) {
                ShotMapControlButtons(
                    Modifier.align(Alignment.End),
                    holeViewMode,
                    onClickLeftButton,
                    onClickRightButton,
                    onClickCompassButton,
                    onClickAddShotButton,
                    onViewSwitched,
                    mapRotation,
                    isLeftButtonEnabled,
                    showCompass,
                    isRightButtonEnabled,
                    compassSize
                )
            }
        }
        // The button is fully visible and enabled only in BASE. zIndex 1 draws it above the row so
        // the BASE column cannot cover it.
        BackButton(
            Modifier
                .align(Alignment.TopStart)
                .zIndex(1f)
                .alpha(if (shotMapUIMode == ShotMapUIMode.BASE) 1f else 0f)
                .onSizeChanged(onBackButtonSizeChanged),
            navigateBack,
            shotMapUIMode == ShotMapUIMode.BASE
        )
        // The menu list overlays the bottom-start corner while showMenuList is true; its callbacks
        // close it.
        if (showMenuList) {
            Box(
                Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = smallSpacing, bottom = smallSpacing)
            ) {
                ShotMapMenuList(
                    Modifier,
                    isEditShotList,
                    onClickEditShotsMenuItem,
                    onClickSettingsMenuItem,
                    onClickShareMenuItem,
                    onDismissMenu
                )
            }
        }
    }
}

/**
 * Lays the screen out in portrait. The back button sits top-start and the map controls top-end. A
 * bottom column holds zoom and pan buttons when a shot is selected for moving, then the legend and
 * bottom bar in BASE. The column is lifted by the sheet's visible height so nothing hides behind
 * the sheet.
 */
@Composable
fun PortraitLayout(
    mapViewModel: MapViewModel,
    shotMapUIMode: ShotMapUIMode,
    selectedShotCoordinates: Double?,
    distanceUnit: LengthUnit,
    showLoading: Boolean,
    shotMapBottomBarData: HoleShotMapBottomBarData,
    isEditShotList: Boolean,
    holeViewMode: HoleViewMode,
    isGreenContourEnabled: Boolean,
    greenWithContourMapSettingValue: MapSettingGreenContourOption,
    isGreenContourSwitchVisible: MutableState<Boolean>,
    navigateBack: () -> Boolean,
    onClickLeftButton: () -> Unit,
    onClickRightButton: () -> Unit,
    onClickCompassButton: () -> Unit,
    onClickAddShotButton: () -> Unit,
    onClickYardageBook: () -> Unit,
    onClickCenterMap: () -> Unit,
    onClickEnd: () -> Unit,
    onClickDeleteShot: () -> Unit,
    onClickEditShots: () -> Unit,
    showMenuList: Boolean,
    mapRotation: Float,
    isLeftButtonEnabled: State<Boolean>,
    showCompass: Boolean?,
    isRightButtonEnabled: State<Boolean>,
    rememberedMapBottomExtraPadding: State<Dp>,
    onControlButtonsSizeChanged: (IntSize) -> Unit,
    onBottomContentSizeChanged: (IntSize) -> Unit,
    onBackButtonSizeChanged: (IntSize) -> Unit,
    onClickEditShotsMenuItem: () -> Unit,
    onDismissMenu: () -> Unit,
    onClickShareMenuItem: () -> Unit,
    onClickSettingsMenuItem: () -> Unit,
    onViewSwitched: (HoleViewMode) -> Unit,
    onPanClick: (PanDirection?) -> Unit,
    compassSize: Float
) {
    val smallSpacing = Gds.defaultDimensions.spacing.small

    Box(
        modifier = Modifier
            .fillMaxSize()
            .safeDrawingPadding()
            .padding(horizontal = smallSpacing)
            .padding(top = smallSpacing)
            .zIndex(0f)
    ) {
        BackButton(
            Modifier
                .align(Alignment.TopStart)
                .onSizeChanged(onBackButtonSizeChanged)
                .alpha(if (shotMapUIMode == ShotMapUIMode.BASE) 1f else 0f),
            navigateBack,
            shotMapUIMode == ShotMapUIMode.BASE
        )
        if (shotMapUIMode == ShotMapUIMode.EDIT && !isGreenContourEnabled && selectedShotCoordinates != null) {
            DistanceToPinLabel(Modifier.align(Alignment.TopCenter), selectedShotCoordinates, distanceUnit)
        }
        ShotMapControlButtons(
            Modifier
                .align(Alignment.TopEnd)
                .onSizeChanged(onControlButtonsSizeChanged),
            holeViewMode,
            onClickLeftButton,
            onClickRightButton,
            onClickCompassButton,
            onClickAddShotButton,
            onViewSwitched,
            mapRotation,
            isLeftButtonEnabled,
            showCompass,
            isRightButtonEnabled,
            compassSize
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = rememberedMapBottomExtraPadding.value.coerceAtLeast(0.dp))
                .padding(bottom = smallSpacing)
                .align(Alignment.BottomCenter)
                .onSizeChanged(onBottomContentSizeChanged)
        ) {
            if (showLoading) {
                Row(verticalAlignment = Alignment.Bottom) {
                    ZoomButtons(Modifier, mapViewModel) { onPanClick(null) }
                    Spacer(modifier = Modifier.width(smallSpacing))
                    PanButtons(Modifier, mapViewModel, onPanClick)
                }
            }
            if (shotMapUIMode == ShotMapUIMode.BASE) {
                // An extra gap between the zoom and pan row and the legend is added only for the
                // SLOPE or ELEVATION contour options, and only when that row is shown.
                when (greenWithContourMapSettingValue) {
                    MapSettingGreenContourOption.DEFAULT -> Unit
                    MapSettingGreenContourOption.SLOPE, MapSettingGreenContourOption.ELEVATION -> {
                        if (showLoading) {
                            Spacer(modifier = Modifier.height(smallSpacing))
                        }
                    }
                }
                ActivityLegendBars(
                    Modifier,
                    isGreenContourSwitchVisible.value,
                    false,
                    greenWithContourMapSettingValue
                ) { isGreenContourSwitchVisible.value = it }
                Spacer(modifier = Modifier.height(smallSpacing))
                BottomBar(
                    Modifier.fillMaxWidth(),
                    shotMapBottomBarData,
                    onClickLeftButton,
                    onClickRightButton,
                    onClickYardageBook,
                    onClickSettingsMenuItem,
                    onClickEditShots
                )
            }
        }
        if (showMenuList) {
            Box(
                Modifier
                    .align(Alignment.BottomStart)
                    .padding(bottom = smallSpacing)
            ) {
                ShotMapMenuList(
                    Modifier,
                    isEditShotList,
                    onClickEditShotsMenuItem,
                    onClickSettingsMenuItem,
                    onClickShareMenuItem,
                    onDismissMenu
                )
            }
        }
    }
}

/**
 * Places one ShotCapsule on the map for each visible point that has capsule data, then the pin
 * capsule when pin attributes exist. Capsules and the pin become draggable only in EDIT under the
 * conditions below; drags go through draggableOnMap. While the pin is dragged, or while the shot
 * list is edited with the routing object on, dashed distance lines are drawn from the pin.
 */
@Composable
fun ShotCapsules(
    mapScope: MapScope,
    mapViewModel: MapViewModel,
    shotMapViewModel: ShotMapViewModel,
    shotMapUIMode: ShotMapUIMode,
    shotMapPoints: List<ShotMapPoint>,
    selectedMovableShotAttributes: Pair<MarkerAttributes?, String?>?,
    movableShotsShotId: Long?,
    hasSelectedShot: Boolean,
    editShotSheetKey: String?,
    holeNumber: Int,
    holeViewMode: HoleViewMode,
    isEditShotList: Boolean,
    showRoutingObject: Boolean,
    maxFovBounds: Region?,
    onSelectMoveShot: () -> Unit,
    onShotMoved: (Position, Boolean) -> Unit,
    onViewSwitched: (HoleViewMode) -> Unit
) {
    // Display density from the activity's resources; draggableOnMap divides pointer movement by it
    // before applying it to projected map points.
    val screenDensity = LocalActivity.current.resources.displayMetrics.density
    // null when no drag is running; during a drag it records whether the shot lies inside
    // maxFovBounds, with null bounds counting as inside through the != false test.
    var isDraggedShotInBounds by remember { mutableStateOf<Boolean?>(null) }

    shotMapPoints.forEachIndexed { _, point ->
        val capsuleData = point.capsule
        if (capsuleData != null && point.isVisible) {
            val shotPosition = capsuleData.position
            // A capsule counts as selected only when a shot is selected for moving and its id
            // matches.
            val isSelected = movableShotsShotId != null && capsuleData.id == movableShotsShotId
            val pinPosition = selectedMovableShotAttributes?.first?.position
            // Put the capsule on the side facing away from the pin
            val alignment = remember(isEditShotList, pinPosition, shotPosition) {
                if (isEditShotList && pinPosition != null && shotPosition != null) {
                    val pinPoint = mapViewModel.map.viewControl.project(pinPosition)
                    val shotPoint = mapViewModel.map.viewControl.project(shotPosition)
                    // Compares screen x of shot and pin. For example, a shot at x = 100 and a pin
                    // at x = 300 gives CenterEnd; anything else, including equal x, gives
                    // CenterStart.
                    if (shotPoint.x < pinPoint.x) Alignment.CenterEnd else Alignment.CenterStart
                } else {
                    Alignment.CenterStart
                }
            }
            if (shotPosition != null) {
                com.garmin.camat.map.draw.MapAnchor(mapScope.map, shotPosition, alignment) {
                    // A capsule is highlighted when nothing is selected, when it is the selected
                    // one, or in ADD mode.
                    val isHighlighted = !hasSelectedShot || isSelected || shotMapUIMode == ShotMapUIMode.ADD
                    val isDraggable = isSelected && shotMapUIMode == ShotMapUIMode.EDIT
                    // Only the selected capsule in EDIT can be dragged. Each accepted move writes
                    // the new location to shotMapViewModel and calls onSelectMoveShot. Drag end
                    // reports the final position and whether it is inside maxFovBounds, with null
                    // bounds counting as inside.
                    val capsuleModifier = Modifier
                        .padding(horizontal = Gds.defaultDimensions.spacing.small)
                        .draggableOnMap(
                            isDraggable,
                            shotPosition,
                            mapViewModel,
                            screenDensity,
                            onDraggingChanged = { dragging ->
                                isDraggedShotInBounds =
                                    if (dragging) maxFovBounds?.contains(shotPosition) != false else null
                            },
                            onDrag = { newPosition ->
                                shotMapViewModel.editShotLocation(capsuleData.id, newPosition)
                                onSelectMoveShot()
                            },
                            onDragEnd = { newPosition ->
                                onShotMoved(newPosition, maxFovBounds?.contains(newPosition) != false)
                                isDraggedShotInBounds = null
                            }
                        )
                    ShotCapsule(
                        capsuleModifier,
                        isHighlighted,
                        isSelected && shotMapUIMode == ShotMapUIMode.EDIT,
                        capsuleData.club,
                        {
                            // A tap selects this shot for editing on the given hole.
                            shotMapViewModel.setShotEditingIndex(holeNumber, capsuleData.id)
                        },
                        capsuleData.distance
                    )
                }
            }
        }
    }

    // Everything below is skipped when there are no pin attributes.
    val pinAttributes = selectedMovableShotAttributes?.first
    if (pinAttributes != null) {
        val pinLabel = selectedMovableShotAttributes.second
        val pinAlignment: Alignment
        val pinModifier: Modifier
        // Without a label the pin is centred on its position. With one, it starts at the position,
        // shifted left by the medium spacing.
        if (pinLabel == null) {
            pinAlignment = Alignment.Center
            pinModifier = Modifier
        } else {
            pinAlignment = Alignment.CenterStart
            pinModifier = Modifier.offset(x = -Gds.defaultDimensions.spacing.medium)
        }
        val pinPosition = pinAttributes.position
        var isPinDragging by remember { mutableStateOf(false) }
        // The remembered list holds the lines added in the previous composition. Each
        // recomposition removes them from the overlay controller and clears the list before
        // drawing new ones, so lines do not accumulate as the pin moves.
        val pinDistanceLines = remember { ArrayList<TextureLineOverlay>() }
        for (line in pinDistanceLines) {
            mapViewModel.overlayController.removeLine(line)
        }
        pinDistanceLines.clear()
        // && binds tighter than ||, so lines show while the pin is dragged, or while the shot list
        // is edited with the routing object enabled.
        if (isPinDragging || isEditShotList && showRoutingObject) {
            pinDistanceLines.addAll(
                pinDragDistanceMarkers(
                    mapScope,
                    mapViewModel,
                    shotMapViewModel.pinMarkers.value,
                    pinPosition
                )
            )
        }
        // The region state's value bounds the pin drag; moves outside it are ignored by
        // draggableOnMap.
        val pinBounds = shotMapViewModel.regionState.value
        com.garmin.camat.map.draw.MapAnchor(mapScope.map, pinPosition, pinAlignment) {
            val isHighlighted = !hasSelectedShot || isEditShotList || shotMapUIMode == ShotMapUIMode.ADD
            val isSelectedForEdit = isEditShotList && shotMapUIMode == ShotMapUIMode.EDIT
            // The pin can be dragged only while editing the shot list in the Green view and EDIT
            // mode.
            val isDraggable = isEditShotList && holeViewMode == HoleViewMode.Green &&
                shotMapUIMode == ShotMapUIMode.EDIT
            // The first point's dot position, if any, is passed to draggableOnMap as its snap
            // position.
            val firstShotPosition = shotMapPoints.firstOrNull()?.dot?.attribute?.position
            val draggablePinModifier = pinModifier.draggableOnMap(
                isDraggable,
                pinPosition,
                mapViewModel,
                screenDensity,
                pinBounds,
                firstShotPosition,
                onDraggingChanged = { isPinDragging = it },
                onDrag = { newPosition -> shotMapViewModel.updatePinPosition(holeNumber, newPosition) }
            )
            // Tapping the pin switches to the Green view and hands -1L as the shot id to
            // setShotEditingIndex for this hole.
            PinCapsule(
                draggablePinModifier,
                isHighlighted,
                isSelectedForEdit,
                {
                    onViewSwitched(HoleViewMode.Green)
                    shotMapViewModel.setShotEditingIndex(holeNumber, -1L)
                },
                pinLabel
            )
        }
    }
}

// Draws dashed lines from the pin to each marker and anchors the marker labels; returns the added lines
@Composable
fun pinDragDistanceMarkers(
    mapScope: MapScope,
    mapViewModel: MapViewModel,
    pinMarkers: List<ShotMapPinMarker>,
    pinPosition: Position
): List<TextureLineOverlay> {
    // For each marker, adds a two-point line from the pin to the marker's boundary point, drawn
    // with the dashed texture at width 8.0, and anchors the marker's distance text there with its
    // own alignment. The added overlays are returned so the caller can remove them later. An empty
    // marker list adds nothing and returns an empty list.
    val lines = ArrayList<TextureLineOverlay>()
    val lineAttributes = TextureLineAttributes("golfAtlas", "pin_dashed_line.png", 8.0, "")
    for (marker in pinMarkers) {
        val polyline = Polyline(listOf(pinPosition, marker.boundaryPoint))
        lines.add(mapViewModel.overlayController.addLine(polyline, lineAttributes))
        com.garmin.camat.map.draw.MapAnchor(mapScope.map, marker.boundaryPoint, marker.capsuleAlignment) {
            Text(text = marker.distance)
        }
    }
    return lines
}

/**
 * Stacks, top to bottom, the map view switch, the hole navigation buttons, the add-shot button and
 * a spacer. The compass follows only when showCompass is true; null or false hides it. Each
 * element except the compass has small bottom spacing.
 */
@Composable
fun ShotMapControlButtons(
    modifier: Modifier,
    holeViewMode: HoleViewMode,
    onClickLeftButton: () -> Unit,
    onClickRightButton: () -> Unit,
    onClickCompassButton: () -> Unit,
    onClickAddShotButton: () -> Unit,
    onViewSwitched: (HoleViewMode) -> Unit,
    mapRotation: Float,
    isLeftButtonEnabled: State<Boolean>,
    showCompass: Boolean?,
    isRightButtonEnabled: State<Boolean>,
    compassSize: Float
) {
    Column(modifier = modifier) {
        val smallSpacing = Gds.defaultDimensions.spacing.small
        MapSwitchButton(Modifier.padding(bottom = smallSpacing), holeViewMode, onViewSwitched)
        HoleNavigationButtons(
            Modifier.padding(bottom = smallSpacing),
            onClickLeftButton,
            onClickRightButton,
            isLeftButtonEnabled,
            isRightButtonEnabled
        )
        // The add-shot button's content description follows the view mode: add shot on the map (or hole),
        // add putt on the green.
        val label = when (holeViewMode) {
            HoleViewMode.Hole, HoleViewMode.Map -> stringResource(R.string.golf_tip_title_add_your_shot)
            HoleViewMode.Green -> stringResource(R.string.golf_lbl_accessibility_add_putt)
        }
        IconButton(
            onClick = onClickAddShotButton,
            modifier = Modifier
                .withShadow(CircleShape)
                .clip(CircleShape)
                .background(Gds.colors.surface.primary)
        ) {
            // The icon's content description is the view-mode label chosen above, so screen
            // readers hear add shot or add putt.
            Icon(painterResource(R.drawable.ic_add_shot), label, tint = Gds.colors.text.base)
        }

        Spacer(Modifier.padding(bottom = smallSpacing))

        if (showCompass == true) {
            MapCompass(
                mapRotation,
                onClickCompassButton,
                Modifier.withShadow(CircleShape),
                true,
                compassSize
            )
        }
    }
}

/**
 * Adds drag handling that turns a pointer drag into a map Position; when isDraggable is false the
 * receiver is returned unchanged. onDrag receives each in-bounds target position, and onDragEnd
 * receives the final position. A cancelled drag reports only onDraggingChanged(false).
 */
@Composable
fun Modifier.draggableOnMap(
    isDraggable: Boolean,
    position: Position,
    mapViewModel: MapViewModel,
    screenDensity: Float,
    boundsRegion: Region? = null,
    snapPosition: Position? = null,
    onDraggingChanged: (Boolean) -> Unit,
    onDrag: (Position) -> Unit,
    onDragEnd: ((Position) -> Unit)? = null,
): Modifier {
    // Pointer movement accumulated since the current drag started, in raw pixels; it is reset at
    // each drag start.
    var dragOffset by remember { mutableStateOf(Offset.Zero) }
    // Changing the key restarts the gesture detector after each drag
    var dragGestureKey by remember { mutableIntStateOf(0) }
    return if (isDraggable) {
        // The block captures position, bounds and callbacks from the composition in which it
        // started, and is keyed only on dragGestureKey. The key bump at drag end or cancel
        // restarts it, so the next drag starts from the updated position.
        pointerInput(dragGestureKey) {
            // Projects the position from the drag start to screen space, adds the accumulated
            // offset divided by screenDensity, and deprojects. With density 3.0, a 90 px drag to
            // the right moves the projected point 30 units right.
            fun draggedPosition(): Position {
                val viewControl = mapViewModel.map.viewControl
                val start = viewControl.project(position)
                return viewControl.deproject(
                    PointF(start.x + dragOffset.x / screenDensity, start.y + dragOffset.y / screenDensity)
                )
            }
            detectDragGestures(
                onDragStart = {
                    dragOffset = Offset.Zero
                    onDraggingChanged(true)
                },
                onDragEnd = {
                    onDraggingChanged(false)
                    onDragEnd?.invoke(draggedPosition())
                    dragGestureKey++
                },
                onDragCancel = {
                    onDraggingChanged(false)
                    dragGestureKey++
                }
            ) { change, dragAmount ->
                change.consume()
                // Offsets accumulate from the start position rather than from the previous target,
                // so rejected out-of-bounds moves still count toward where the pointer is.
                dragOffset += dragAmount
                val target = draggedPosition()
                // Targets outside boundsRegion are not reported, so the marker stops at the last
                // in-bounds point while the finger keeps moving; with no region every move is
                // reported.
                if (boundsRegion == null || boundsRegion.contains(target)) {
                    onDrag(target)
                }
            }
        }
    } else {
        this
    }
}
