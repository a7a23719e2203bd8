package com.garmin.android.apps.golf.v3.playcourse.effects

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import com.garmin.android.apps.golf.v3.isDeviceInLandScapeMode
import com.garmin.camat.map.draw.MapViewModel

@Composable
fun MapOrientationEffect(mapViewModel: MapViewModel) {
  // Observe device orientation changes
  val isLandscape: Boolean = isDeviceInLandScapeMode()
  // Flag to skip the next map resize
  val skipMapReinit = rememberSaveable { mutableStateOf(isLandscape) }

  // Runs on first composition and again on every orientation change.
  LaunchedEffect(isLandscape) {
    // Set the new hole orientation for map resizing
    Handler(Looper.getMainLooper()).post {
      // Starting in landscape sets the flag, so only that first run is skipped; rememberSaveable
      // keeps the flag across activity recreation.
      if (skipMapReinit.value) {
        // No map change
        skipMapReinit.value = false
      } else {
        // Do map init
        val mapResizeType = if (isLandscape) {
          MapType.MAP_SIZE_RESIZE
        } else {
          MapType.MAP_SIZE_PORTRAIT
        }
        ESettings.setPlayMapSize(mapResizeType, mapViewModel)
      }
    }
  }
}
