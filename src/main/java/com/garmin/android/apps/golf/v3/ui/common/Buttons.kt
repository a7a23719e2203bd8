/*
 * Builds outlined utility buttons from theme values. SecondaryReversed takes its border color and
 * surfaceVariant from the Gds theme and passes them, with 16dp by 8dp padding, to UtilityButton.
 * UtilityButton draws an OutlinedButton with 4dp corners, a 1dp border and a centered labelLarge
 * label.
 */
package com.garmin.android.apps.golf.v3.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.ui.theme.Gds

@Composable
fun SecondaryReversed(text: String, modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) {

    val secColor = Gds.colors.button.secondaryReversed.border
    val bgColor = ComposeUtils.labelTextColor()

    // The arguments are positional: secColor becomes the border color, and bgColor, the
    // surfaceVariant color, becomes the label's text color.
    UtilityButton(
        text,
        modifier,
        enabled,
        ButtonDefaults.outlinedButtonColors(
            disabledContentColor = secColor.copy(alpha = 0.5f)
        ), secColor, bgColor,
        defaultUtilityPadding(),
        onClick
    )
}

@Composable
fun UtilityButton(
    text: String,
    modifier: Modifier,
    enabled: Boolean,
    colors: ButtonColors,
    borderColor: Color,
    textColor: Color,
    contentPadding: PaddingValues,
    onClick: () -> Unit
) {
    OutlinedButton(onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(4.dp),
        colors = colors,
        border = BorderStroke(1.dp, borderColor),
        contentPadding = contentPadding)
    {
        // Because the style carries an explicit color, the label is drawn in textColor whether the
        // button is enabled or not.
        Text(text = text,
            style = Gds.defaultType.labelLarge.copy(color = textColor),
            textAlign = TextAlign.Center)
    }
}

@Composable
private fun defaultUtilityPadding() = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
