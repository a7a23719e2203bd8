package com.garmin.android.apps.golf.v3.playcourse.effects

import com.garmin.camat.map.draw.MapViewModel
import com.garmin.camat.map.interact.AnimationType

/** Play map settings that follow the device orientation. */
object ESettings {

  /**
   * Turns the map for the new orientation: landscape shows the hole left to right and portrait
   * green up (LocalHoleOrientation), a quarter turn apart, as MapDefaultsRunnable turns between
   * them.
   */
  fun setPlayMapSize(type: MapType, mapViewModel: MapViewModel) {
    val quarterTurn = if (type == MapType.MAP_SIZE_RESIZE) 90.0 else -90.0
    mapViewModel.map.viewControl.rotateBy(quarterTurn, AnimationType.DEFAULT)
  }
}
