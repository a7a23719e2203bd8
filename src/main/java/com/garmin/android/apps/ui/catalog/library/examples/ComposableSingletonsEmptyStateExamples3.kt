/*
 * Draws a 48 dp circular badge with a plus vector icon centred inside it. The icon is tinted by
 * ComposeUtils.tintColor.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.plus
import com.garmin.android.apps.ui.theme.Gds

/**
 * This is the same 48 dp circle as the yellow variant, but its fill comes from
 * Gds.colors.backgrounds.sunken.
 */
val emptyStateLambda3: @Composable () -> Unit = {
    Box(Modifier.background(Gds.colors.backgrounds.sunken, CircleShape).size(48.dp)) {
        // This icon takes an ImageVector from GdsIcons rather than a drawable painter. Its null
        // contentDescription keeps accessibility services from announcing it.
        Icon(
            imageVector = GdsIcons.plus,
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center),
            tint = ComposeUtils.tintColor(),
        )
    }
}
