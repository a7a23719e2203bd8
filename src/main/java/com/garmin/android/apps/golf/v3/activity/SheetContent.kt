package com.garmin.android.apps.golf.v3.activity

/**
 * Which settings the map layer bottom sheet shows: all of them, only the map type, or only the
 * green contours.
 */
enum class SheetContent {
    ALL,
    MAP_TYPE,
    GREEN_CONTOURS
}
