package com.garmin.android.apps.ui.theme.default_

import androidx.compose.ui.unit.dp

/**
 * Component sizes in dp.
 */
class DefaultSize {
    /** Height of a one-line list row, the Material 3 one-line list item height. */
    val listRowSingleLine = 56.dp
}
