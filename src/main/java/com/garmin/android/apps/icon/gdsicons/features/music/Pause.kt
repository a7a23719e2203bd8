/*
 * Declares a mutable, module-internal ImageVector reference that starts out null.
 */
package com.garmin.android.apps.icon.gdsicons.features.music

import androidx.compose.ui.graphics.vector.ImageVector

internal var pauseIcon: ImageVector? = null
