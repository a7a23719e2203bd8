/*
 * Renders a primary button whose leading slot shows the fixed GdsIcons.Plus icon. Text appears
 * only as that icon's content description, and expand sets whether the button is enabled.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.Plus
import com.garmin.android.apps.ui.Button

@Composable
private fun ButtonsExampleLambda2(
    icon: ImageVector,
    text: String,
    modifier: Modifier,
    expand: Boolean,
    showLeadingText: Boolean,
    onClick: () -> Unit
) {
    Button.Primary(
        leadingContent = { Icon(GdsIcons.Plus, contentDescription = text) },
        modifier = modifier,
        enabled = expand,
        onClick = onClick
    )
}
