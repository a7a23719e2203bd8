package com.garmin.android.apps.golf.v3.playcourse.effects

import com.garmin.camat.map.draw.MapViewModel

/** The play map's settings that MapOrientationEffect changes when the device turns. */
object ESettings {

  /** The play map's current size; portrait until the first orientation change asks otherwise. */
  var playMapSize: MapType = MapType.MAP_SIZE_PORTRAIT
    private set

  /**
   * Keeps the new size and sets the map's view again at its current centre, rotation and zoom, so
   * the map is drawn anew for the resized surface.
   */
  fun setPlayMapSize(mapSize: MapType, mapViewModel: MapViewModel) {
    playMapSize = mapSize
    val viewControl = mapViewModel.map.viewControl
    viewControl.setView(viewControl.center, viewControl.rotation, viewControl.zoom)
  }
}
