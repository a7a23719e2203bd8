/*
 * Renders a primary utility button that shows text as a label beside content from
 * ButtonsExamplesLambda23 when showLeadingText is true, and otherwise shows only the icon.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import com.garmin.android.apps.ui.Button

@Composable
private fun ButtonsExampleLambda23(
    icon: ImageVector,
    text: String,
    modifier: Modifier,
    expand: Boolean,
    showLeadingText: Boolean,
    onClick: () -> Unit
) {
    if (showLeadingText) {
        Button.Utility.Primary(
            leadingContent = ButtonsExamplesLambda23(enabled = expand),
            text = text,
            modifier = modifier,
            enabled = expand,
            onClick = onClick
        )
    } else {
        // In the icon-only case, text becomes the icon's content description, giving the button an
        // accessible name; expand still sets whether it is enabled.
        Button.Utility.Primary(
            leadingContent = { Icon(icon, contentDescription = text) },
            modifier = modifier,
            enabled = expand,
            onClick = onClick
        )
    }
}
