package com.garmin.android.apps.ui.theme.default_

import androidx.compose.ui.unit.dp

/**
 * Spacing steps in dp; smallMedium puts 6 between 4 and 8, mediumLarge 12 between 8 and 16.
 */
class DefaultSpacing {
    val extraSmall = 2.dp
    val small = 4.dp
    val smallMedium = 6.dp
    val medium = 8.dp
    val mediumLarge = 12.dp
    @get:JvmName("getLarge") val large = 16.dp
    val extraLarge = 24.dp
    val huge = 32.dp
    val giant = 40.dp

    /** The inset that matches the medium corner radius (8), used beside rounded edges. */
    val radius = medium

    /** Side and top inset of a dialog's content sections, the dialogs' 16dp edge. */
    val section = large

    /*
     * Named insets the components ask for. Their sizes are placeholders set on the steps above,
     * not taken from any design file.
     */
    val xxxSmall = 1.dp
    val xxSmall = extraSmall
    val rowGap = medium
    val itemGap = medium
    val verticalGap = medium
    val labelPadding = small
    val spacerWidth = small
    val contentPadding = medium
    val horizontal = large
    val screenEdge = large
    val endPadding = large
    val bottomPadding = large
    val inputMinWidth = giant
    val headerPadding = large
    val listFooterPadding = large

    /** placeholder: no file states its value; the medium step. */
    val offset = medium
}
