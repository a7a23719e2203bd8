package com.garmin.android.apps.golf.v3.playcourse.shotMap

/** Mode of the shot map: viewing, editing a shot, or adding one. */
enum class ShotMapUIMode {
    BASE,
    EDIT,
    ADD
}
