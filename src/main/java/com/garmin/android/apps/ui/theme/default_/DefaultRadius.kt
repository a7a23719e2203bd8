package com.garmin.android.apps.ui.theme.default_

import androidx.compose.ui.unit.dp

/**
 * Corner radii in dp, ascending from 2 to 40.
 */
class DefaultRadius {
    val extraSmall = 2.dp
    val small = 4.dp
    val medium = 8.dp
    val large = 16.dp
    val extraLarge = 24.dp
    val huge = 32.dp
    val giant = 40.dp

    /** Named radii the components ask for; placeholders set on the steps above. */
    val container = medium
    val circle = small
}
