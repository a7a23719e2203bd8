package com.garmin.android.apps.golf.v3.playcourse

/** Direction of a map pan button. */
enum class PanDirection {
    UP,
    DOWN,
    LEFT,
    RIGHT
}
