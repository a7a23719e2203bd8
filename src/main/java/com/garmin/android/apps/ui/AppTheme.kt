package com.garmin.android.apps.ui

import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/**
 * Sizes of the app's list cards, which the list card rows and their label columns take. The card size is a
 * placeholder, not taken from any design file.
 */
object AppTheme {
    val dimensions = Dimensions()

    class Dimensions {
        val listCardSize = DpSize(72.dp, 72.dp)
    }
}
