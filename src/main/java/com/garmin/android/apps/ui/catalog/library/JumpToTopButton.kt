package com.garmin.android.apps.ui.catalog.library

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.garmin.android.apps.ui.theme.Gds

// Upward arrow icon shown inside the jump-to-top button.
internal val jumpToTopButtonLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.KeyboardArrowUp,
        contentDescription = null,
        tint = Gds.colors.icon.primary
    )
}
