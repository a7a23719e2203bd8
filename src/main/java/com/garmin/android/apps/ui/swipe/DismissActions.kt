package com.garmin.android.apps.ui.swipe

/**
 * What a swipe-to-dismiss gesture does to its item.
 */
enum class DismissActions {
    DELETE,
}
