package com.garmin.android.apps.golf.v3.playcourse.effects

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel
import com.garmin.camat.map.draw.MapViewModel

/**
 * Initializes the map for the given hole once layer loading and map mode transitions are done.
 *
 * [onReady] is passed on to the hole jump.
 */
@Composable
fun MapLayerInitEffect(
  mapViewModel: MapViewModel,
  viewModel: ActivityRoundViewModel,
  holeIndex: Int,
  onReady: ((Int) -> Int)? = null
) {
  // Only initialize once layer loading has finished.
  val isLayerLoading by viewModel.isLayerLoading.observeAsState(true)
  // Both flags default to true, so nothing initializes before each LiveData has emitted.
  val isMapModeTransitioning by viewModel.isMapModeTransitioning.observeAsState(true)

  // Main map initialization
  if (!isLayerLoading && !isMapModeTransitioning) {
    // Read here because the effect block cannot call a composable; the value is captured into the
    // task.
    val lcHoleOrientation = LocalHoleOrientation.current
    // Keyed on holeIndex only, so an orientation change alone does not restart this effect.
    DisposableEffect(holeIndex) {
      // Run the map initialization on the main thread once the map is ready
      var disposed = false
      mapViewModel.map.onMapReady {
        if (!disposed) Handler(Looper.getMainLooper()).post(
          MapRoundTask(
            viewModel,
            mapViewModel,
            holeIndex,
            lcHoleOrientation,
            onReady,
            0
          )
        )
      }

      // DisposableEffect cleanup block
      onDispose {
        // Runs on a hole change or when either flag turns true again, so a stale hole's task is no
        // longer posted.
        disposed = true
      }
    }
  }
}
