/*
 * Declares a file-private nullable ImageVector slot, initially null.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.vector.ImageVector

private var _weatherThunderstorm: ImageVector? = null
