package com.garmin.android.apps.icon.gdsicons.features.weather

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Cache of the GradeAscent icon; the weather icon list builds the icon and stores it here.
 */
internal var gradeAscent: ImageVector? = null
