/*
 * Fixed ARGB colours for hole-score categories and two backgrounds, shared as constants that do
 * not change with the theme.
 */
package com.garmin.android.apps.golf.v3.ui.theme

import androidx.compose.ui.graphics.Color

object HoleScoreColors {
    val birdieColor = Color(0xFF1265C2)
    val parColor = Color(0xFF3BC9DB)
    val eagleColor = Color(0xFF0B963F)
    val bogeyColor = Color(0xFFE4A700)
    val doubleBogeyColor = Color(0xFFCF4A06)
    val tripleBogeyColor = Color(0xFFB10D0D)
    val rowBackGroundColor = Color(0xFFAC06BC)
    val firstTabBackGroundColor = Color(0xFF4F28C0)
}
