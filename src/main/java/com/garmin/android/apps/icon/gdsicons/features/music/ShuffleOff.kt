/*
 * Declares a mutable, module-internal ImageVector reference left null at startup.
 */
package com.garmin.android.apps.icon.gdsicons.features.music

import androidx.compose.ui.graphics.vector.ImageVector

internal var shuffleOffIcon: ImageVector? = null
