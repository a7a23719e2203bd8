package com.garmin.android.apps.golf.v3.subscription

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.garmin.android.apps.ui.theme.Gds

/** An endless circular progress spinner of the given diameter, in the theme's active icon color. */
@Composable
fun CircularLoadingIndicator(modifier: Modifier = Modifier, diameter: Dp) {
    CircularProgressIndicator(
        modifier = modifier.size(diameter),
        color = Gds.colors.icon.active
    )
}
