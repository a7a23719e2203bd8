/*
 * Renders a secondary utility button with no label whose leading content is built by
 * ButtonsExamplesLambda22 from expand and text, so that content is given the same enabled flag as
 * the button.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import com.garmin.android.apps.ui.Button

@Composable
private fun ButtonsExampleLambda22(
    icon: ImageVector,
    text: String,
    modifier: Modifier,
    expand: Boolean,
    showLeadingText: Boolean,
    onClick: () -> Unit
) {
    Button.Utility.Secondary(
        leadingContent = ButtonsExamplesLambda22(enabled = expand, text = text),
        modifier = modifier,
        enabled = expand,
        onClick = onClick
    )
}
