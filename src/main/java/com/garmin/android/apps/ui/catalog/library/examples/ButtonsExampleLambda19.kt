/*
 * Renders a secondary utility button in one of two ways, picked by showLeadingText: a text label
 * beside content from ButtonsExamplesLambda19, or the icon alone. Either way, expand sets whether
 * the button is enabled.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import com.garmin.android.apps.ui.Button

@Composable
private fun ButtonsExampleLambda19(
    icon: ImageVector,
    text: String,
    modifier: Modifier,
    expand: Boolean,
    showLeadingText: Boolean,
    onClick: () -> Unit
) {
    if (showLeadingText) {
        Button.Utility.Secondary(
            leadingContent = ButtonsExamplesLambda19(enabled = expand),
            text = text,
            modifier = modifier,
            enabled = expand,
            onClick = onClick
        )
    } else {
        // Without a label, text becomes the icon's content description, so the button still has an
        // accessible name.
        Button.Utility.Secondary(
            onClick = onClick,
            leadingContent = { Icon(icon, contentDescription = text) },
            modifier = modifier,
            enabled = expand,
        )
    }
}
