/*
 * Declares only a public nullable ImageVector variable, initialized to null.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.vector.ImageVector

public var climbIndoor: ImageVector? = null
