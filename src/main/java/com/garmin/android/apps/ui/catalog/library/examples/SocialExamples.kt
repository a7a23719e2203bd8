package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.overflow
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions

/**
 * Overflow icon for a large header row.
 */
val socialOverflowIconLambda: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = GdsIcons.overflow,
        contentDescription = null,
        tint = ComposeUtils.secondaryColor(),
        modifier =
            Modifier
                .width(DefaultDimensions.icon.size)
                .align(Alignment.CenterVertically)
    )
}
