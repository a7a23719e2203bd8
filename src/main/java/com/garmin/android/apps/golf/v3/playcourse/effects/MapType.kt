package com.garmin.android.apps.golf.v3.playcourse.effects

/**
 * The play map's size as MapOrientationEffect asks for it: the portrait size, or resized for a
 * landscape screen.
 */
enum class MapType {
  MAP_SIZE_PORTRAIT,
  MAP_SIZE_RESIZE,
}
