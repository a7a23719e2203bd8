/*
 * Declares a file-private nullable ImageVector variable that starts out null.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.vector.ImageVector

private var _weatherHail: ImageVector? = null
