package com.garmin.android.apps.golf.v3.shotMap.rows

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.colors.GdsColors
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.minusCircle

/**
 * Remove shot icon for shot row
 */
val removeShotIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = GdsIcons.App.minusCircle,
        contentDescription = stringResource(id = R.string.golf_shot_label_remove_shot),
        tint = GdsColors.palette.removeIconTint,
    )
}
