/*
 * Fixed text styles for large golf figures and headings, mostly on the Oswald family from TextKt.
 * Each is a top-level val built once and shared.
 */
package com.garmin.android.apps.golf.v3.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.garmin.android.apps.ui.theme.Gds

object GolfTextStyle {
    /**
     * Line height equals font size, so multi-line headlines sit with no extra leading.
     */
    val headlineStyle = TextStyle(
        fontSize = 26.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = oswaldFontFamily,
        letterSpacing = 0.sp,
        lineHeight = 26.sp
    )
    /**
     * 120.sp line height over 108.sp text leaves 12.sp of leading.
     */
    val displayStyle = TextStyle(
        fontSize = 108.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = oswaldFontFamily,
        lineHeight = 120.sp,
    )
    /**
     * Copies the shared titleSmall style, so its font family and unset attributes come from the
     * design system, not Oswald.
     */
    val counterTextStyle = Gds.defaultType.titleSmall.copy(
        fontSize = 56.25.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 75.sp,
    )
    /**
     * Shares the Medium Oswald face with displayStyle at a smaller size.
     */
    val suffixTextStyle = TextStyle(
        fontSize = 38.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = oswaldFontFamily,
        lineHeight = 42.sp,
    )
    /**
     * oswaldFontFamily declares only Normal and Medium faces, so Compose font matching resolves
     * SemiBold from those two.
     */
    val largeTextStyle = TextStyle(
        fontSize = 40.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = oswaldFontFamily,
        letterSpacing = 0.sp,
        lineHeight = 40.sp,
    )
    /**
     * The 64.sp line height is about 1.5 times the 43.sp size.
     */
    val mediumTextStyle = TextStyle(
        fontSize = 43.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = oswaldFontFamily,
        lineHeight = 64.sp,
    )
}
