/*
 * Declares only a module-visible ImageVector variable, initially null.
 */
package com.garmin.android.apps.icon.gdsicons.features.weather

import androidx.compose.ui.graphics.vector.ImageVector

internal var cachedAltimeter: ImageVector? = null
