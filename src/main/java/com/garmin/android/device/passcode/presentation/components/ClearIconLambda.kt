/*
 * Supplies a ready-made composable that draws a close-X icon at the theme's icon size, with the
 * clear label as its accessibility description.
 */
package com.garmin.android.device.passcode.presentation.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.getCloseX
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions

public val clearIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = GdsIcons.getCloseX(),
        contentDescription = stringResource(R.string.lbl_clear),
        modifier =
            Modifier.size(
                DefaultDimensions.icon.size
            )
    )
}
