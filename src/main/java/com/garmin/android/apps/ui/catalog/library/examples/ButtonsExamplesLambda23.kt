/*
 * Builds button content that draws the ecgIcon in the base icon color and hands enabled unchanged
 * to customIconContent.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.runtime.Composable
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.features.ecgIcon
import com.garmin.android.apps.ui.theme.Gds

internal fun ButtonsExamplesLambda23(enabled: Boolean): @Composable () -> Unit = {
    customIconContent(GdsIcons.ecgIcon, Gds.colors.icon.base, enabled)
}
