package com.garmin.android.apps.ui.theme.default_

import androidx.compose.ui.unit.dp

/**
 * Icon sizes in dp, ascending from 8 to 128.
 */
class DefaultIcon {
    val extraSmall = 8.dp
    val small = 16.dp
    val medium = 20.dp
    val large = 24.dp
    val extraLarge = 40.dp
    val huge = 64.dp
    val giant = 128.dp

    /** Named sizes the components ask for; placeholders set on the steps above. */
    val size = large
    val dotSize = extraSmall
    val shield = extraLarge
    val appIcon = huge
    /** A banner's icon circle: extraLarge, which holds a medium icon inside 10.dp padding. placeholder: no file states its value */
    val standard = extraLarge

    /** placeholder: no file states its value; the 24dp icon size, as [size]. */
    val iconSize = large

    /** placeholder: no file states its value; a 48dp touch target for an icon button. */
    val iconButtonSize = 48.dp
}
