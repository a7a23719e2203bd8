package com.garmin.android.apps.golf.v3.playcourse.effects

import android.os.Handler
import android.os.Looper
import com.garmin.android.apps.golf.v3.playcourse.interfaces.HoleSwitchingOptions
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel
import com.garmin.camat.map.draw.MapViewModel
import com.garmin.camat.map.golf.HoleOrientation
import com.garmin.camat.map.interact.AnimationType
import androidx.compose.ui.graphics.toArgb

/**
 * Runnable that initializes the map for a round.
 *
 * Task 0 applies the map mode and green contours and posts task 1.
 * Task 1 jumps to the hole, applies the highlight and updates the map layer rotation.
 */
class MapRoundTask : Runnable {

  private val viewModel: ActivityRoundViewModel
  private val mapViewModel: MapViewModel
  private val holeIndex: Int
  private val holeOrientation: HoleOrientation
  private val onReady: ((Int) -> Int)?
  val taskType: Int

  constructor(
    viewModel: ActivityRoundViewModel,
    mapViewModel: MapViewModel,
    holeIndex: Int,
    holeOrientation: HoleOrientation,
    onReady: ((Int) -> Int)?,
    taskType: Int,
  ) {
    this.viewModel = viewModel
    this.mapViewModel = mapViewModel
    this.holeIndex = holeIndex
    this.holeOrientation = holeOrientation
    this.onReady = onReady
    this.taskType = taskType
  }

  /**
   * Task 0 posts task 1 as a separate message, so the map mode and contours are applied before the
   * jump. isMapInitialized turns true before task 1 has run.
   */
  override fun run() {

    // Task types other than 0 and 1 do nothing.
    when (taskType) {
      // Apply map mode and green contours
      0 -> {
        // Apply the chosen map mode
        ActivityRoundViewModel.applyMapType(mapViewModel, viewModel.roundDataLive.value?.chosenMapType)
        // Apply any chosen green contours to the map
        ActivityRoundViewModel.applyBriviVan(
          mapViewModel, viewModel.roundDataLive.value?.chosenBriviVan)
        // Continue on the main thread
        Handler(Looper.getMainLooper()).post(
          MapRoundTask(viewModel, mapViewModel, holeIndex, holeOrientation, onReady, 1))
        // Mark the map as initialized
        viewModel.isMapInitialized.value = true
      }
      // Jump to the hole
      1 -> {
        // With no round data or view mode the jump is skipped, but the highlight and rotation below
        // still apply.
        viewModel.roundDataLive.value?.currentViewMode?.let {
        // onReady is passed to the jump unchanged; this task never calls it.
        viewModel.switchHole(
          HoleSwitchingOptions.Jump(holeIndex), mapViewModel,
          it, AnimationType.NONE, holeOrientation, onReady)
        // The map and round have loaded: loading is cleared after the jump, as PlayCourseDeferredAction's jump does.
        viewModel.loadingLiveData.value = false
        }
        // Same highlight as MapSpotlightEffect, applied again after the jump.
        mapViewModel.map.viewControl.let {
          if (spotlightMode == 0) {
            it.setHighlightColor(spotlightColor.toArgb())
            it.setHighlightBlurRadius(90f)
          }
        }

        // Update the map layer rotation
        viewModel.updateMapLayerRotation(mapViewModel)
      }
    }
  }
}
