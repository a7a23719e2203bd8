/*
 * Declares a public nullable ImageVector cache field, initially null.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.vector.ImageVector

@JvmField
var _weatherWind: ImageVector? = null
