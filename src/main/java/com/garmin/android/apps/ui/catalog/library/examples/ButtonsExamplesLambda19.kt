/*
 * Builds button content that draws the hrv icon in the base icon color, passing enabled on to
 * customIconContent.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.runtime.Composable
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.features.hrv
import com.garmin.android.apps.ui.theme.Gds

internal fun ButtonsExamplesLambda19(enabled: Boolean): @Composable () -> Unit = {
    customIconContent(GdsIcons.hrv, Gds.colors.icon.base, enabled)
}
