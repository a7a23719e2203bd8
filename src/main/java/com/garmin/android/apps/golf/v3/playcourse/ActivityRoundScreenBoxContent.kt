/*
 * Lays out the round screen's controls over the golf map and keeps the visible map area in step
 * with them. The class's invoke extension runs inside a BoxWithConstraints and places the back
 * button, the range distance view and arc, the map control buttons, the legend bars, the bottom
 * bar and the zoom and pan buttons. As each panel is measured, onSizeChanged writes its size into
 * a shared MutableFloatState, and the next composition reads those sizes back to work out the free
 * map area. The viewModel fields rangeArcOverlay and rangeArcInfo track the one range arc added to
 * the map. The private composable at the end reads the safe drawing insets, reruns mapLayoutEffect
 * whenever zoom, pan or panel state changes, draws the map and spotlight, and hosts
 * ActivityRoundScreenLayout inside an inset-padded BoxWithConstraints.
 */
package com.garmin.android.apps.golf.v3.playcourse

import android.location.Location
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.golfsimulator.model.RangeFinderInfoModel
import com.garmin.android.apps.golf.v3.activity.enums.MapSettingGreenContourOption
import com.garmin.android.apps.golf.v3.playcourse.data.GolfRoundData
import com.garmin.android.apps.golf.v3.playcourse.enums.HoleViewMode
import com.garmin.android.apps.golf.v3.playcourse.interfaces.HoleSwitchingOptions
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.ActiveSubscription
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionStatus
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.lib.base.location.Latitude
import com.garmin.android.lib.base.location.Longitude
import com.garmin.android.lib.base.location.Position
import com.garmin.camat.map.draw.MapViewModel
import com.garmin.camat.map.interact.AnimationType
import com.garmin.camat.map.overlay.ArcShape
import com.garmin.camat.map.overlay.PenAttribute
import com.garmin.camat.map.overlay.SolidLineAttributes
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import com.garmin.android.apps.golf.v3.playcourse.effects.MapSpotlightEffect
import com.garmin.camat.map.draw.MapComposable

/**
 * Content drawn inside the BoxWithConstraints of the round screen:
 * map controls, legend bars and the bottom bar.
 */
internal class ActivityRoundScreenBoxContent(
    // Layout metrics
    private val density: Density,
    private val inset: Float,
    private val viewModel: ActivityRoundViewModel,
    private val menuExpanded: MutableState<Boolean>,
    private val onPrimaryAction: () -> Unit,
    private val onSecondaryAction: () -> Unit,
    private val onHoleViewModeChange: (HoleViewMode) -> Unit,
    private val holeStateFlag: State<Boolean>,
    // Toggles
    private val showLegend: Boolean,
    private val leftPanelWidth: MutableFloatState,
    private val margin: Float,
    private val rightPanelWidth: MutableFloatState,
    private val showExtraControls: State<Boolean>,
    private val bottomPanelHeight: MutableFloatState,
    // Composable delegates
    private val contentState: RoundScreenFinisher,
    private val rangeFinderInfo: State<RangeFinderInfoModel?>,
    private val mapViewModel: MapViewModel,
    private val userLocation: State<Location?>,
    private val arcBearing: Float,
    private val roundData: State<GolfRoundData>,
    private val subscriptionStatus: State<SubscriptionStatus>,
    // Other
    private val sheetOffset: MutableFloatState,
    private val showContours: MutableState<Boolean>,
    private val showScorecard: MutableState<Boolean>,
    private val onHoleSwitch: (HoleSwitchingOptions, HoleViewMode, AnimationType?) -> Unit,
    // Hole Navigation
    private val onHoleNumberChange: (Short) -> Unit,
    private val currentHoleIndex: Int,
    private val showMap: MutableState<Boolean>
) {
    // Layout constants
    private val bottomBarEstimatedHeight = 108.dp

    /**
     * Because this is an operator extension on BoxWithConstraintsScope, a caller invokes the
     * instance as a function from inside a BoxWithConstraints lambda, which makes maxWidth,
     * maxHeight and align available here. It reads the panel sizes measured in earlier
     * compositions and writes new ones through onSizeChanged, so the map area follows a change in
     * any panel one recomposition later.
     */
    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        val legendBarsLiveData = viewModel.legendBarsVisible
        val roundLiveData = viewModel.roundDataLive
        val spacing = Gds.defaultDimensions.spacing

        // Turns the dp constraints into pixels so they can be combined with the pixel sizes that
        // onSizeChanged stores in the float states.
        val boxWidthPx = with(density) { maxWidth.toPx() }
        val boxHeightPx = with(density) { maxHeight.toPx() }

        // Space left between the side panels, the top controls and the bottom panel
        val mapLeftPx = leftPanelWidth.floatValue + inset
        // Holds the width of MapControlButtons as measured by its onSizeChanged. Before the first
        // measure it is whatever initial value the caller gave the state.
        val mapRightWidthPx = rightPanelWidth.floatValue
        // Space at the top is reserved only while the extra controls show: spacing.large plus the
        // 108.dp estimate. For example, with spacing.large at 16.dp and a density of 2, that is
        // (16 + 108) × 2 = 248px.
        val mapTopPx = if (showExtraControls.value) {
            with(density) { (spacing.large + bottomBarEstimatedHeight).toPx() }
        } else 0f
        // The bottom reserve is the measured bottom bar height plus one margin. That height
        // already includes the bar's bottom padding, because onSizeChanged comes before padding in
        // the modifier chain.
        val mapBottomPx = bottomPanelHeight.floatValue + margin
        // Box width minus the left panel, the right panel and one margin, floored at zero so the
        // size is never negative. For example, 1080 − 200 − 150 − 32 = 698px, which is 349dp at
        // density 2.
        val mapWidthDp = with(density) {
            (boxWidthPx - mapLeftPx - mapRightWidthPx - margin)
                .coerceAtLeast(0f)
                .toDp()
        }
        // Height works the same way. For example, 2000 − 248 − (300 + 32) = 1420px, which is 710dp
        // at density 2. A negative result, as when the panels are taller than the box, is clamped
        // to 0dp.
        val mapHeightDp = with(density) {
            (boxHeightPx - mapTopPx - mapBottomPx)
                .coerceAtLeast(0f)
                .toDp()
        }

        Box(
            modifier = Modifier
                .offset(x = with(density) { mapLeftPx.toDp() })
                .size(width = mapWidthDp, height = mapHeightDp)
        )

        // Top-start panel. Its measured width goes into leftPanelWidth and feeds mapLeftPx on the
        // next composition. zIndex 1 draws it above sibling children that keep the default zIndex
        // of 0.
        Box(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(top = spacing.large)
                .onSizeChanged { leftPanelWidth.floatValue = it.width.toFloat() }
                .zIndex(1f)
        ) {
            Column {
                BackButton(contentState, Modifier.padding(start = spacing.large))
                // Nothing here runs while the rangefinder state is null, so any arc already on the
                // map stays until a non-null state arrives. The arc is shown only for a positive
                // distance with showRangeArc set. Any other non-null state removes it.
                rangeFinderInfo.value?.let { rangeInfo ->
                    if (rangeInfo.showRangeArc && rangeInfo.arcDistance > 0f) {
                        RangedDistanceView(
                            modifier = Modifier.padding(top = spacing.large),
                            isTournamentMode = rangeInfo.isFlagLocked,
                            overallScale = rangeInfo.arcDistance
                        )
                        // The arc needs a centre, so with no known user location nothing is added
                        // or removed and any previous overlay stays as drawn.
                        userLocation.value?.let { location ->
                            val arcColor = colorResource(
                                if (rangeInfo.isFlagLocked) R.color.yellow_50 else R.color.red_50
                            )
                            val arcGradientSafeZone = Gds.colors.overlayColors().outline
                            // Redraw only when no arc is drawn yet or the drawn distance changed
                            val needsUpdate = viewModel.rangeArcOverlay == null ||
                                    viewModel.rangeArcInfo?.let { it.arcDistance != rangeInfo.arcDistance } == true
                            // Only the distance is compared, so a change in location, arcBearing
                            // or the lock state alone leaves the drawn arc as it is. For example,
                            // if the stored distance is 150 and the new one is 150, nothing
                            // happens. If the new one is 175, the old arc is replaced.
                            if (needsUpdate) {
                                // Removes the old overlay before adding a new one, so the map
                                // holds at most one arc tracked by the viewModel. Otherwise the
                                // previous arc would stay on the map after its handle was
                                // overwritten.
                                viewModel.rangeArcOverlay?.let {
                                    mapViewModel.overlayController.removeArc(it)
                                    viewModel.rangeArcOverlay = null
                                }
                                // Builds the map library's position from the Android Location
                                // coordinates.
                                val position = Position(Latitude(location.latitude), Longitude(location.longitude))
                                // The arc radius is the rangefinder distance widened to Double.
                                // Its angles are derived from arcBearing, which is fixed for this
                                // instance.
                                val arcShape = ArcShape(
                                    position,
                                    rangeInfo.arcDistance.toDouble(),
                                    (arcBearing - 90f),
                                    180f
                                )
                                // Both pen colours are turned into ARGB ints: a 3.5-wide pen in
                                // the arc colour and a 1.0-wide pen in the overlay outline colour.
                                val attributes = SolidLineAttributes(
                                    PenAttribute(3.5, arcColor.toArgb()),
                                    PenAttribute(1.0, arcGradientSafeZone.toArgb()),
                                    null
                                )
                                // Stores the drawn state on the viewModel so it outlives
                                // recomposition and serves as the reference for the next
                                // needsUpdate check. It is written before addArc runs.
                                viewModel.rangeArcInfo = rangeInfo
                                viewModel.rangeArcOverlay = mapViewModel.overlayController.addArc(arcShape, attributes)
                            }
                        }
                    } else {
                        // Clears both the map arc and the handle. Because the handle is then null,
                        // the next time an arc should show, needsUpdate is true whatever the
                        // stored distance is.
                        viewModel.rangeArcOverlay?.let {
                            mapViewModel.overlayController.removeArc(it)
                            viewModel.rangeArcOverlay = null
                        }
                    }
                }
            }
        }

        // Map controls at top-end
        MapControlButtons(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .onSizeChanged { rightPanelWidth.floatValue = it.width.toFloat() },
            currentHoleMode = roundData.value.currentViewMode,
            onPreviousHole = if (viewModel.requiresSubscription && subscriptionStatus.value !is ActiveSubscription) null else {
                { menuExpanded.value = !menuExpanded.value }
            },
            onNextHole = onPrimaryAction,
            onLocationClick = onSecondaryAction,
            onMapViewSwitch = { onHoleViewModeChange(it) },
            userLocationComparison = sheetOffset.floatValue,
            shouldShowSwitchButton = holeStateFlag,
            isFlagLocked = viewModel.showCustomBuoys.value,
            isLocationSelected = viewModel.edgeToEdgeEnabled.observeAsState(false),
            overallScale = viewModel.distanceToGreen.toFloat(),
        )

        // Picks one of two bottom layouts. With the legend, a row splits the width: the left half
        // holds the legend bars and bottom bar, and the right side holds zoom and pan. Without it,
        // one column stacks zoom and pan above the legend bars and bottom bar.
        if (showLegend) {
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                // Left Column for legend and bottom bar
                Column(modifier = Modifier.fillMaxWidth(0.5f)) {
                    // This branch passes isVisible = true, while the other branch passes false. If
                    // the round LiveData has no value yet, DEFAULT is used as the contour option.
                    ActivityLegendBars(
                        modifier = Modifier.padding(horizontal = spacing.large),
                        isExpanded = showContours.value,
                        isVisible = true,
                        option = roundLiveData.value?.chosenBriviVan ?: MapSettingGreenContourOption.DEFAULT,
                        onChangeIsExpanded = { showContours.value = it }
                    )

                    val legendBarsVisible = legendBarsLiveData.value
                    // The bottom bar appears only once the legend bar state has a value. Until
                    // then bottomPanelHeight is not updated from here, so mapBottomPx keeps its
                    // earlier value.
                    if (legendBarsVisible != null) {
                        Spacer(Modifier.height(spacing.large))
                        // The bar's hole callbacks each forward to onHoleSwitch with the current
                        // view mode and no animation type. onHoleSwitch steps to Previous and
                        // onHoleSelect steps to Next. onHoleNumberChange always reports
                        // currentHoleIndex as a Short.
                        BottomBar(
                            modifier = Modifier
                                .fillMaxWidth()
                                .onSizeChanged { bottomPanelHeight.floatValue = it.height.toFloat() }
                                .padding(bottom = spacing.large),
                            roundData = roundData.value,
                            onShowScorecardChange = { showScorecard.value = true },
                            onHoleSwitch = {
                                onHoleSwitch(
                                    HoleSwitchingOptions.Previous,
                                    roundData.value.currentViewMode,
                                    null
                                )
                            },
                            onHoleSelect = {
                                onHoleSwitch(
                                    HoleSwitchingOptions.Next,
                                    roundData.value.currentViewMode,
                                    null
                                )
                            },
                            onHoleNumberChange = { onHoleNumberChange.invoke(currentHoleIndex.toShort()) },
                            onShowMapChange = { showMap.value = true },
                            showLegendBars = legendBarsVisible
                        )
                    }
                }

                // Right Column for zoom/pan controls
                if (showExtraControls.value) {
                    // Shown only with extra controls. It sits beside the half-width column and is
                    // aligned to the bottom of the row.
                    Row(
                        modifier = Modifier.padding(bottom = spacing.large),
                        horizontalArrangement = Arrangement.spacedBy(spacing.large),
                        verticalAlignment = Alignment.Bottom
                    ) {
                        ZoomButtons(Modifier, mapViewModel)
                        PanButtons(Modifier, mapViewModel)
                    }
                }
            }
        } else {
            // The layout without the legend. The column is bottom-centred and sizes to its
            // children, with no fillMaxWidth of its own.
            Column(
                modifier = Modifier.align(Alignment.BottomCenter)
            ) {
                // Zoom/pan buttons
                if (showExtraControls.value) {
                    // SpaceBetween with full width places the zoom buttons at the start edge and
                    // the pan buttons at the end edge.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = spacing.large, end = spacing.large, bottom = spacing.large),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Bottom
                    ) {
                        ZoomButtons(Modifier, mapViewModel)
                        PanButtons(Modifier, mapViewModel)
                    }
                }

                // Legend bars
                ActivityLegendBars(
                    modifier = Modifier.padding(horizontal = spacing.large),
                    isExpanded = showContours.value,
                    isVisible = false,
                    option = roundLiveData.value?.chosenBriviVan ?: MapSettingGreenContourOption.DEFAULT,
                    onChangeIsExpanded = { showContours.value = it }
                )

                // Bottom bar, shown once the legend bar state is known
                val legendBarsVisible = legendBarsLiveData.value
                // Same bottom bar and callbacks as in the legend branch, so a change to one
                // usually needs the same change in the other. Here the bar spans the column, not
                // the left half of a row.
                if (legendBarsVisible != null) {
                    Spacer(Modifier.height(spacing.large))
                    BottomBar(
                        modifier = Modifier
                            .fillMaxWidth()
                            .onSizeChanged { bottomPanelHeight.floatValue = it.height.toFloat() }
                            .padding(bottom = spacing.large),
                        roundData = roundData.value,
                        onShowScorecardChange = { showScorecard.value = true },
                        onHoleSwitch = {
                            onHoleSwitch(
                                HoleSwitchingOptions.Previous,
                                roundData.value.currentViewMode,
                                null
                            )
                        },
                        onHoleSelect = {
                            onHoleSwitch(
                                HoleSwitchingOptions.Next,
                                roundData.value.currentViewMode,
                                null
                            )
                        },
                        onHoleNumberChange = { onHoleNumberChange.invoke(currentHoleIndex.toShort()) },
                        onShowMapChange = { showMap.value = true },
                        showLegendBars = legendBarsVisible
                    )
                }
            }
        }
    }

}

/**
 * This top-level composable shares its name with the class but is a separate function. It runs the
 * map layout effect, draws the map and spotlight, and places ActivityRoundScreenLayout inside
 * safe-drawing padding. The effect uses the pixel sizes of the insets, constraints and margins
 * computed here.
 */
@Composable
private fun ActivityRoundScreenBoxContent(
    boxWithConstraintsScope: BoxWithConstraintsScope,
    density: Density,
    isHoleLoading: Boolean,
    isSpotlightVisible: State<Boolean>,
    isOverlayOpen: State<Boolean>,
    isScorecardOpen: State<Boolean>,
    isCameraLocked: State<Boolean>,
    activityRoundViewModel: ActivityRoundViewModel,
    mapViewModel: MapViewModel,
    zoomFraction: MutableFloatState,
    panXFraction: MutableFloatState,
    panYFraction: MutableFloatState,
    updateTooltipState: MutableState<Boolean>,
    onLock: () -> Unit,
    onScorecardOpen: () -> Unit,
    onHoleViewModeChange: (HoleViewMode) -> Unit,
    isDeviceConnected: State<Boolean>,
    roundScreenFinisher: RoundScreenFinisher,
    rangefinderInfoModel: State<RangeFinderInfoModel?>,
    userLocation: State<Location>,
    topInsetDp: Dp,
    roundData: State<GolfRoundData>,
    subscriptionStatus: State<SubscriptionStatus?>,
    scrollOffset: MutableFloatState,
    snackbarBottomPaddingState: MutableState<Boolean>,
    snackbarVisible: MutableState<Boolean>,
    onHoleSwitch: (HoleSwitchingOptions, HoleViewMode, AnimationType?) -> Unit,
    onHoleSelected: (Short) -> Unit,
    currentHole: Int,
    automaticGreenViewHandled: MutableState<Boolean>
) {
    // Calculate padding values for applying to the MapView
    val layoutDirection = LocalLayoutDirection.current
    // Converts the safe drawing insets to pixels. Left and right are resolved against the current
    // layout direction, so right-to-left layouts swap them. Top and bottom do not depend on
    // direction.
    val safeInsets = WindowInsets.safeDrawing.asPaddingValues()
    val insetLeft = with(density) { safeInsets.calculateLeftPadding(layoutDirection).toPx() }
    val insetRight = with(density) { safeInsets.calculateRightPadding(layoutDirection).toPx() }
    val insetTop = with(density) { safeInsets.calculateTopPadding().toPx() }
    val insetBottom = with(density) { safeInsets.calculateBottomPadding().toPx() }

    // Reads the constraints of the scope passed in, not of the BoxWithConstraints declared further
    // down, which applies its own inset padding.
    val constraintWidth = with(density) { boxWithConstraintsScope.maxWidth.toPx() }
    val constraintHeight = with(density) { boxWithConstraintsScope.maxHeight.toPx() }
    val standardMargin =
        with(density) { Gds.defaultDimensions.spacing.large.toPx() }
    // While a hole is loading, the margin grows to the extraLarge spacing. Otherwise it equals
    // standardMargin. It goes to mapLayoutEffect as marginPx and to the layout as paddingGapPx.
    val additionalMargin =
        if (isHoleLoading) with(density) { Gds.defaultDimensions.spacing.extraLarge.toPx() } else standardMargin

    // Adjust map view when component state changes (e.g., open/close {scorecard, overlay, spotlight, etc.})
    LaunchedEffect(
        zoomFraction.floatValue,
        panXFraction.floatValue,
        panYFraction.floatValue,
        constraintWidth,
        constraintHeight,
        isHoleLoading,
        isSpotlightVisible.value,
        isOverlayOpen.value,
        isScorecardOpen.value,
        isCameraLocked.value,
    ) {
        // The enclosing LaunchedEffect cancels and restarts this call whenever one of its keys
        // changes. The insets, density and margins are not keys, so a change in only those values
        // does not rerun it. A change in isHoleLoading or in the constraints does.
        mapLayoutEffect(
            constraintWidth = constraintWidth,
            constraintHeight = constraintHeight,
            padLeftPx = insetLeft,
            marginPx = additionalMargin,
            padTopPx = insetTop,
            padRightPx = insetRight,
            paddingGapPx = standardMargin,
            density = density,
            padBottomPx = insetBottom,
            activityRoundViewModel = activityRoundViewModel,
            mapViewModel = mapViewModel,
            isSpotlightVisible = isSpotlightVisible,
            isOverlayOpen = isOverlayOpen,
            scorecardOpen = isScorecardOpen,
            zoomFraction = zoomFraction,
            panXFraction = panXFraction,
            panYFraction = panYFraction,
            cameraLocked = isCameraLocked
        )
    }

    // Render the MapView if neither the overlay nor the scorecard is open
    if (!isOverlayOpen.value && !isScorecardOpen.value) {
        // The map is taken out of the composition while the overlay or the scorecard is open, and
        // it comes back when both are closed.
        MapComposable(mapViewModel.map, modifier = Modifier.fillMaxSize())
    }

    // Show map spotlight effect if enabled
    if (isSpotlightVisible.value) {
        // The spotlight is emitted after the map and before the control layout. It is composed
        // only while isSpotlightVisible is true.
        MapSpotlightEffect(mapViewModel)
    }

    // Main UI layout with safe insets
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.safeDrawing)
    ) {
        // Render the main round screen layout and pass relevant state and callbacks
        ActivityRoundScreenLayout(
            density = density,
            paddingGapPx = additionalMargin,
            activityRoundViewModel = activityRoundViewModel,
            updateTooltipState = updateTooltipState,
            onLock = onLock,
            onScorecardOpen = onScorecardOpen,
            onHoleViewModeChange = onHoleViewModeChange,
            isDeviceConnected = isDeviceConnected,
            extendedActions = isHoleLoading,
            panYFraction = panYFraction,
            extraTopPadding = standardMargin,
            zoomFraction = zoomFraction,
            cameraLocked = isCameraLocked,
            panXFraction = panXFraction,
            roundScreenFinisher = roundScreenFinisher,
            rangefinderInfoModel = rangefinderInfoModel,
            mapViewModel = mapViewModel,
            deviceLocation = userLocation,
            topPaddingDp = topInsetDp,
            holeData = roundData,
            subscriptionStatus = subscriptionStatus,
            scrollOffset = scrollOffset,
            snackbarBottomPadding = snackbarBottomPaddingState,
            isSnackbarVisible = snackbarVisible,
            onHoleSwitch = onHoleSwitch,
            onHoleSelected = onHoleSelected,
            currentHole = currentHole,
            automaticGreenViewHandled = automaticGreenViewHandled,
        )
    }

}
