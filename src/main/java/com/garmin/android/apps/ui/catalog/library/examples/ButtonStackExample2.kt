package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.garmin.android.apps.ui.Button

/** second action anchored button stack slot */
val buttonStackExample2: @Composable () -> Unit = {
    Button.Secondary(
        text = "Action 2",
        modifier = Modifier.fillMaxWidth(),
        onClick = {},
    )
}
