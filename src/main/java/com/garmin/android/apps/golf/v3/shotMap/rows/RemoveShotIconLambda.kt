package com.garmin.android.apps.golf.v3.shotMap.rows

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.icon.gdsicons.AppGroup
import com.garmin.android.apps.icon.gdsicons.app.MinusCircle

/**
 * Remove shot icon for shot row
 */
val removeShotIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = AppGroup.MinusCircle,
        contentDescription = stringResource(id = R.string.golf_shot_label_remove_shot),
        tint = Gds.colors.icon.accent,
    )
}
