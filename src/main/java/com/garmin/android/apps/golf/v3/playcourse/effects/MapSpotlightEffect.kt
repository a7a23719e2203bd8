/*
 * Applies the map's highlight overlay once, when the effect enters composition. It switches to the
 * main dispatcher because it touches the map's view control, and MapRoundTask's task 1 sets the
 * same color and blur.
 */
package com.garmin.android.apps.golf.v3.playcourse.effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.garmin.camat.map.draw.MapViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Highlight mode; 0 applies the dark overlay highlight.
val spotlightMode = 0

val spotlightColor = Color(red = 0x21, green = 0x21, blue = 0x21, alpha = 217)

@Composable
fun MapSpotlightEffect(mapViewModel: MapViewModel) {
  // A Unit key runs this once per entry into composition, not on each recomposition.
  LaunchedEffect(key1 = Unit) {
    // Apply the highlight overlay on the main thread
    withContext(Dispatchers.Main) {
      mapViewModel.map.viewControl.let {
        if (spotlightMode == 0) {
          it.setHighlightColor(spotlightColor.toArgb())
          it.setHighlightBlurRadius(90f)
        }
      }
    }
  }
}
