/*
 * Oswald font family with Normal and Medium faces, loaded from bundled font resources.
 */
package com.garmin.android.apps.golf.v3.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.garmin.android.apps.golf.R

val oswaldFontFamily = FontFamily(
    Font(R.font.oswald, FontWeight.Normal),
    Font(R.font.oswald_medium, FontWeight.Medium),
)
