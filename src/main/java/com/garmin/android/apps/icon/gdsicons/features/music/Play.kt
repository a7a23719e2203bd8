/*
 * Declares a mutable, module-internal ImageVector reference, null until something assigns it.
 */
package com.garmin.android.apps.icon.gdsicons.features.music

import androidx.compose.ui.graphics.vector.ImageVector

internal var playIcon: ImageVector? = null
