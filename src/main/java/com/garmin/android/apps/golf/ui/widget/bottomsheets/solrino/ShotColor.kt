package com.garmin.android.apps.golf.ui.widget.bottomsheets.solrino

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The colour a shot group is drawn in: the fill of its chip or checkbox and the colour drawn on
 * that fill. The ARGB values are plain placeholders, not taken from any design palette.
 */
enum class ShotColor(private val fill: Long, private val onFill: Long) {
    Blue(0xFF1E6FD9, 0xFFFFFFFF),
    clubViolet(0xFF7B3FD9, 0xFFFFFFFF),
    clubLightRed(0xFFE5736E, 0xFF000000),
    clubOrange1(0xFFF5A04A, 0xFF000000),
    clubOrange2(0xFFF08A2C, 0xFF000000),
    clubOrange3(0xFFE0741A, 0xFF000000),
    clubOrange4(0xFFC85F0F, 0xFFFFFFFF),
    clubYellow1(0xFFFFE680, 0xFF000000),
    clubYellow2(0xFFFFD94D, 0xFF000000),
    clubYellow3(0xFFF2C41A, 0xFF000000),
    clubYellow4(0xFFD9A800, 0xFF000000),
    clubPurple1(0xFFD9B3F2, 0xFF000000),
    clubPurple2(0xFFBF80E6, 0xFF000000),
    clubPurple3(0xFFA04DD9, 0xFFFFFFFF),
    clubPurple4(0xFF7F26BF, 0xFFFFFFFF),
    clubBlue(0xFF3F8CE0, 0xFFFFFFFF),
    clubRed(0xFFD92B2B, 0xFFFFFFFF),
    clubViolet2(0xFF5C2AA6, 0xFFFFFFFF);

    @Composable
    fun fillColor(): Color = Color(fill)

    @Composable
    fun onFillColor(): Color = Color(onFill)
}
