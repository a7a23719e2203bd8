package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.garmin.android.apps.ui.Button

/** first action data anchored button stack slot */
val buttonStackExample1: @Composable () -> Unit = {
    Button.Primary(
        onClick = {},
        icon = null,
        text = "Action 1",
        modifier = Modifier.fillMaxWidth(),
        enabled = false,
    )
}
