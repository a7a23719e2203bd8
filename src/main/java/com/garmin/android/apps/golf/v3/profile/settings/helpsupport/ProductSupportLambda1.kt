/*
 * Draws the exterior-link icon with a null content description, so accessibility services treat it
 * as decorative.
 */
package com.garmin.android.apps.golf.v3.profile.settings.helpsupport

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.exteriorLink

@Suppress("ktlint")
val ProductSupportLambda1: @Composable () -> Unit = {
    Icon(
        imageVector = GdsIcons.exteriorLink,
        contentDescription = null
    )
}
