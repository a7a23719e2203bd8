/*
 * Overwrites every colour of one DataViz with another's, in place, so anything reading the
 * receiver's state holders sees the new palette while both instances keep separate holders.
 */
@file:JvmName("DataVizKt")

package com.garmin.android.apps.colors

import androidx.compose.ui.graphics.Color

fun DataViz.copyColors(other: DataViz) {
    color1.value = other.color1.value
    // Rebuilding from the packed value gives an equal Color, and the holders' structural policy
    // treats an equal assignment as no change.
    color2.value = Color(other.color2.value.value)
    color3.value = Color(other.color3.value.value)
    color4.value = other.color4.value
    color5.value = Color(other.color5.value.value)
    color6.value = Color(other.color6.value.value)
    color7.value = Color(other.color7.value.value)
    color8.value = Color(other.color8.value.value)
    color9.value = Color(other.color9.value.value)
    color10.value = other.color10.value
    color11.value = Color(other.color11.value.value)
    color12.value = other.color12.value
    color13.value = other.color13.value
    color14.value = Color(other.color14.value.value)
    color15.value = other.color15.value
    color16.value = other.color16.value
    color17.value = Color(other.color17.value.value)
    color18.value = other.color18.value
    color19.value = other.color19.value
}
