package com.garmin.android.apps.ui

/**
 * How a list item is drawn: a full-width row, or a card with rounded corners.
 */
enum class ListType {
    ROW,
    CARD,
}
