package com.garmin.android.apps.golf.v3.playcourse.effects

/**
 * The play map's size for the device orientation, as MapOrientationEffect picks it: resized for
 * landscape, or portrait.
 */
enum class MapType {
  MAP_SIZE_RESIZE,
  MAP_SIZE_PORTRAIT,
}
