package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.edit
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType

/**
 * Content for a labelled button: text, small end spacing, then an edit icon. The icon color stays
 * tintColor() in both states; enabled is passed to it.
 */
internal fun ButtonsExamplesLambda26(enabled: Boolean, text: String): @Composable () -> Unit = {
    // Disabled text is drawn at half opacity.
    val textColor = if (enabled) {
        Gds.colors.text.base
    } else {
        // copy keeps the text color's channels and sets alpha to 0.5f.
        ComposeUtils.getTextColor().copy(alpha = 0.5f)
    }
    Text(
        text = text,
        modifier = Modifier.padding(end = DefaultDimensions.spacing.small),
        color = textColor,
        style = DefaultType.labelLarge
    )
    customIconContent(GdsIcons.edit, ComposeUtils.tintColor(), enabled)
}
