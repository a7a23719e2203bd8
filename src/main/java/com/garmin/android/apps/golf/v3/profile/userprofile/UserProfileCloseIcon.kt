package com.garmin.android.apps.golf.v3.profile.userprofile

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.closeX

/** The X of the profile sheet's close button, announced as "close". */
internal val closeIcon: @Composable () -> Unit = {
    Icon(
        imageVector = GdsIcons.closeX,
        contentDescription = stringResource(R.string.lbl_close),
    )
}
