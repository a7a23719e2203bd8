package com.garmin.android.apps.golf.v3.playcourse

import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.camat.map.draw.MapViewModel

private fun updateMapPanelLayout(
    mapControlsContentWidth: Float,
    mapHeight: Float,
    mapControlsStartPaddingPx: Float,
    mapPanelLeftMarginPx: Float,
    mapPanelTopMarginPx: Float,
    mapPanelRightMarginPx: Float,
    mapControlsBottomPaddingPx: Float,
    density: Density,
    barHeightPx: Float,
    viewModel: ActivityRoundViewModel,
    mapViewModel: MapViewModel,
    isMapReady: State<Boolean>,
    isLoadingMap: State<Boolean>,
    isTrackingState: State<Boolean>,
    topPanelHeightPx: MutableFloatState,
    rightPanelWidthPx: MutableFloatState,
    bottomPanelHeightPx: MutableFloatState,
    greenViewRelativeShotInfoTopGapPx: State<Boolean>,
) {
    // Does nothing until the map is ready, has finished loading, is not tracking, has a size, and
    // has at least one measured panel.
    if (isMapReady.value && isLoadingMap.value.not() && isTrackingState.value.not() &&
        mapControlsContentWidth > 0.0f && mapHeight > 0.0f &&
        (topPanelHeightPx.floatValue > 0.0f || rightPanelWidthPx.floatValue > 0.0f || bottomPanelHeightPx.floatValue > 0.0f)
    ) {
        val topPanelHeight = topPanelHeightPx.floatValue
        val rightPanelWidth = rightPanelWidthPx.floatValue
        val bottomPanelHeight = bottomPanelHeightPx.floatValue

        // Visible map area in pixels, left free by the panels and margins
        val mapX = mapControlsStartPaddingPx + mapPanelLeftMarginPx
        val mapY = mapPanelTopMarginPx + topPanelHeight
        val mapWidth = mapControlsContentWidth -
                mapControlsStartPaddingPx -
                mapPanelRightMarginPx -
                rightPanelWidth -
                mapPanelLeftMarginPx -
                mapControlsBottomPaddingPx

        // Panels and margins larger than the content would give a negative width, so it is clamped
        // to zero.
        val mapWidthClamped = if (mapWidth < 0.0f) 0.0f else mapWidth

        // Reserves room for the miniature. With an 8 dp padding at density 2, 116 dp becomes 232
        // px.
        val additionalMiniatureExtraBottomMargin = if (greenViewRelativeShotInfoTopGapPx.value) {
            with(density) {
                val annotationTopPadding = DefaultDimensions.spacing.medium
                (108.dp + annotationTopPadding).toPx()
            }
        } else {
            0.0f
        }

        val mapHeightClamped = (mapHeight - mapPanelTopMarginPx -
                topPanelHeight -
                barHeightPx -
                bottomPanelHeight -
                mapControlsBottomPaddingPx -
                additionalMiniatureExtraBottomMargin
                ).let {
                    if (it < 0.0f) 0.0f else it
                }

        // Converted to dp
        val mapRect = RectF(
            mapX / density.density,
            mapY / density.density,
            (mapX + mapWidthClamped) / density.density,
            (mapY + mapHeightClamped) / density.density,
        )

        // The rect is in dp: at density 3, an x of 300 px gives a left edge of 100. The map update
        // is posted to the main looper, so it runs after this call returns. The model keeps it in
        // overlayRect, its one stored map rect; the posted body is TaskRunnable's case 28.
        viewModel.overlayRect = mapRect
        Handler(Looper.getMainLooper()).post {
            mapViewModel.map.viewControl.setVisibleArea(mapRect)
        }
    }
}
