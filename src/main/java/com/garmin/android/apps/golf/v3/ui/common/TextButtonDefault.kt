/*
 * Text button whose label uses the given style, by default primary-colored titleSmall, and is
 * drawn at half alpha when disabled.
 */
package com.garmin.android.apps.golf.v3.ui.common

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withPrimaryColor

@Composable
fun TextButtonDefault(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = DefaultType.titleSmall.withPrimaryColor(),
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Alpha is set to 0.5 outright rather than scaled, so a color at alpha 0.8 becomes 0.5, not
    // 0.4. All other style fields are kept.
    val textStyle = if (enabled) style else style.copy(color = style.color.copy(alpha = 0.5f))
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled
    ) {
        Text(text = text, style = textStyle)
    }
}
