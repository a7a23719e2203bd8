/*
 * Declares a module-internal, mutable ImageVector reference whose initial value is null.
 */
package com.garmin.android.apps.icon.gdsicons.features.music

import androidx.compose.ui.graphics.vector.ImageVector

internal var repeat1Icon: ImageVector? = null
