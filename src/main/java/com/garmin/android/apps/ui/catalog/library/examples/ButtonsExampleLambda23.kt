package com.garmin.android.apps.ui.catalog.library.examples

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
    // showLeadingText picks a labelled primary button or an icon-only one; without visible text,
    // text serves as the content description.
    if (showLeadingText) {
        // expand feeds both the button and its content.
        Button.Utility.primaryLeadingText(
            content = { ButtonsExampleLambda23Content(expand = expand) },
            text = text,
            modifier = modifier,
            expand = expand,
            onClick = onClick
        )
    } else {
        Button.Utility.primaryIcon(
            icon = icon,
            contentDescription = text,
            modifier = modifier,
            expand = expand,
            onClick = onClick
        )
    }
}
