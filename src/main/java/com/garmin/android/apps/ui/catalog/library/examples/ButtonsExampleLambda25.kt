/*
 * Renders a primary utility button with no label whose leading slot holds the progress indicator
 * from ButtonsExampleLambda24; expand sets the enabled state and onClick is passed on unchanged.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import com.garmin.android.apps.ui.Button

@Composable
private fun ButtonsExampleLambda25(
    icon: ImageVector,
    text: String,
    modifier: Modifier,
    expand: Boolean,
    showLeadingText: Boolean,
    onClick: () -> Unit
) {
    Button.Utility.Primary(
        leadingContent = { ButtonsExampleLambda24() },
        modifier = modifier,
        enabled = expand,
        onClick = onClick
    )
}
