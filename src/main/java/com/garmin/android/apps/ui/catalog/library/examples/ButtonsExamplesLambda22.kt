/*
 * Builds labelled button content: the given text in labelLarge style with small end padding, then
 * a chevronDown icon tinted with tintColor().
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.chevronDown
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType

/**
 * Only the text color changes with enabled here; the icon receives enabled as given and keeps
 * tintColor() in both states.
 */
internal fun ButtonsExamplesLambda22(enabled: Boolean, text: String): @Composable () -> Unit = {
    // Disabled text is drawn at half opacity.
    val textColor = if (enabled) {
        Gds.colors.text.base
    } else {
        // The disabled color comes from getTextColor() rather than from the Gds base text color,
        // with its alpha set to 0.5f.
        ComposeUtils.getTextColor().copy(alpha = 0.5f)
    }
    Text(
        text = text,
        modifier = Modifier.padding(end = DefaultDimensions.spacing.small),
        color = textColor,
        style = DefaultType.labelLarge
    )
    customIconContent(GdsIcons.chevronDown, ComposeUtils.tintColor(), enabled)
}
