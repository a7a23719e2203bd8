/*
 * Picks the map's hole orientation from the device's orientation: landscape gives LEFT_TO_RIGHT,
 * and anything else gives GREEN_UP.
 */
package com.garmin.android.apps.golf.v3.playcourse.effects

import androidx.compose.runtime.Composable
import com.garmin.android.apps.golf.v3.isDeviceInLandScapeMode
import com.garmin.camat.map.golf.HoleOrientation

/** Object to dynamically determine the HoleOrientation based on device orientation. */
internal object LocalHoleOrientation {

  val current: HoleOrientation
    @Composable
    get() {
      val isDeviceInLandscapeOrientation = isDeviceInLandScapeMode()
      return if (isDeviceInLandscapeOrientation) HoleOrientation.LEFT_TO_RIGHT
      else HoleOrientation.GREEN_UP
    }
}
