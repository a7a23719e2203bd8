/*
 * Renders a secondary utility button with no label whose leading slot holds the progress indicator
 * from ButtonsExampleLambda20; expand sets the enabled state.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import com.garmin.android.apps.ui.Button

@Composable
private fun ButtonsExampleLambda21(
    icon: ImageVector,
    text: String,
    modifier: Modifier,
    expand: Boolean,
    showLeadingText: Boolean,
    onClick: () -> Unit
) {
    Button.Utility.Secondary(
        leadingContent = { ButtonsExampleLambda20() },
        modifier = modifier,
        enabled = expand,
        onClick = onClick
    )
}
