package com.garmin.android.apps.golf.v3.playcourse

import android.location.Location
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.garmin.android.apps.golf.golfsimulator.model.RangeFinderInfoModel
import com.garmin.android.apps.golf.v3.playcourse.data.GolfRoundData
import com.garmin.android.apps.golf.v3.playcourse.effects.MapSpotlightEffect
import com.garmin.android.apps.golf.v3.playcourse.enums.HoleViewMode
import com.garmin.android.apps.golf.v3.playcourse.interfaces.HoleSwitchingOptions
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionStatus
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.camat.map.draw.MapComposable
import com.garmin.camat.map.draw.MapViewModel
import com.garmin.camat.map.interact.AnimationType

/**
 * Lays out the round screen. The map and spotlight fill the whole area with no inset padding. The
 * safe-drawing insets are passed to mapLayoutEffect in pixels instead. The overlay layout sits in
 * a box padded by those insets.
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
    val safeInsets = WindowInsets.safeDrawing.asPaddingValues()
    // Start/end insets are resolved to physical left/right for the current layout direction, so in
    // right-to-left layouts the start inset lands on the right. Top and bottom need no direction.
    val insetLeft = with(density) { safeInsets.calculateLeftPadding(layoutDirection).toPx() }
    val insetRight = with(density) { safeInsets.calculateRightPadding(layoutDirection).toPx() }
    val insetTop = with(density) { safeInsets.calculateTopPadding().toPx() }
    val insetBottom = with(density) { safeInsets.calculateBottomPadding().toPx() }

    // These sizes are effect keys, so any change in the available space re-runs the map layout.
    val constraintWidth = with(density) { boxWithConstraintsScope.maxWidth.toPx() }
    val constraintHeight = with(density) { boxWithConstraintsScope.maxHeight.toPx() }
    val standardMargin =
        with(density) { Gds.defaultDimensions.spacing.large.toPx() }
    // While a hole is loading, the larger spacing is used as the outer margin. Otherwise both
    // margins are equal. paddingGapPx always gets standardMargin.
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
        // Each key change cancels the running call and starts a new one. The pan/zoom fractions,
        // sizes and open/closed flags are all keys, so the map is re-fitted whenever any of them
        // changes.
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
        // While the overlay or the scorecard is open, the map is removed from composition rather
        // than hidden.
        MapComposable(mapViewModel.map, modifier = Modifier.fillMaxSize())
    }

    // Show map spotlight effect if enabled
    if (isSpotlightVisible.value) {
        // Composed after the map and only while the spotlight flag is true.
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
