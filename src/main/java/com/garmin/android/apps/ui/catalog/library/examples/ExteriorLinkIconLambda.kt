package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.exteriorLink
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * Uses a smaller 20 dp box than the other icons here, with its tint from
 * ComposeUtils.tintColor; decorative, so no contentDescription.
 */
val exteriorLinkIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = AppGroup.exteriorLink,
        contentDescription = null,
        modifier = Modifier.height(20.dp).width(20.dp),
        tint = ComposeUtils.tintColor()
    )
}
