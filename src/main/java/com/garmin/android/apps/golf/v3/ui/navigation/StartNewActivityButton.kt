package com.garmin.android.apps.golf.v3.ui.navigation

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.size
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.features.garminGolf

/**
 * The icon for the button that starts a new Activity
 */
val startNewActivityButtonLambda: @Composable () -> Unit = {
    Icon(
        imageVector = GdsIcons.garminGolf,
        contentDescription = "Start New Activity",
        modifier = Modifier.size(24.dp)
    )
}
