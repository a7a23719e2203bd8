/*
 * Holds one shared composable lambda that draws the close-X icon, labelled with the localized
 * close string for screen readers.
 */
package com.garmin.android.apps.golf.v3.shotMap

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.closeX

internal val closeIconLambda: @Composable () -> Unit = {
    Icon(GdsIcons.closeX, stringResource(R.string.lbl_close))
}
