/*
 * Compose helpers that draw a tinted leading icon, a small circular progress indicator, and two
 * button styles: a filled Material3 Button that takes caller-supplied colors, and a TextButton
 * colored from one text color. Both buttons remember their own MutableInteractionSource, pass it
 * to the underlying button, and read hover and focus back from it to decide whether a 2dp border
 * is drawn. A disabled state is shown by halving the alpha of the text or icon color. Each button
 * draws optional leading content before optional text, so an icon or spinner from the two helpers
 * above can be placed there.
 */
package com.garmin.android.apps.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.theme.Gds

@Composable
fun showCustomIcon(
    imageVector: ImageVector?,
    color: Color,
    enabled: Boolean,
) {
    // A null vector draws nothing, so the 8dp end padding and 16dp size take space only when an
    // icon exists.
    imageVector?.let {
        Image(
            imageVector,
            "",
            modifier = Modifier
                .padding(end = 8.dp)
                .size(16.dp),
            colorFilter = ColorFilter.tint(
                if (enabled) {
                    color
                } else {
                    // Disabled icons keep their hue at half opacity; a fully opaque color becomes
                    // alpha 0.5, and one already at alpha 0.6 also becomes 0.5, not 0.3.
                    color.copy(alpha = 0.5f)
                }
            ),
        )
    }
}

@Composable
@JvmName("showProgressIndicator")
fun showProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color,
    size: Dp,
) {
    // The fixed size and a 2dp square-capped stroke are chained after the caller's modifier, so
    // only the modifier's other settings vary per call.
    CircularProgressIndicator(
        modifier = modifier.then(Modifier.size(size)),
        color = color,
        strokeWidth = 2.dp,
        strokeCap = StrokeCap.Square,
    )
}

@Composable
@JvmName("showSolidColorButton")
fun showSolidColorButton(
    leadingContent: @Composable (() -> Unit)? = null,
    text: String?,
    @SuppressLint("ModifierParameter") modifier: Modifier,
    enabled: Boolean,
    colors: ButtonColors,
    padding: PaddingValues = PaddingValues(16.dp),
    onClick: () -> Unit,
    textColor: Color = Gds.colors.text.white,
    textStyle: TextStyle = Gds.defaultType.labelLarge,
) {
    // The text color is dimmed here by hand because an explicit color in the Text style takes
    // precedence over the content color that ButtonColors supplies for the disabled state.
    val actualColor = if (enabled) textColor else textColor.copy(alpha = 0.5f)
    // The source is remembered so it survives recomposition; a new one on each pass would drop the
    // hover and focus state that the border depends on.
    val interactionSource = remember { MutableInteractionSource() }
    val isHovered by interactionSource.collectIsHoveredAsState()
    val isFocused by interactionSource.collectIsFocusedAsState()
    val defaultStrokeColor = if (Gds.isDarkMode) {
        Gds.colors.stroke.focused
    } else {
        Gds.colors.stroke.focused
    }
    // A border is shown only while the button is hovered or focused
    val borderStroke = if (isHovered || isFocused) {
        BorderStroke(2.dp, defaultStrokeColor)
    } else {
        null
    }

    // defaultMinSize only applies when incoming constraints set no minimum, so the caller's own
    // size modifiers still decide first.
    Button(
        onClick = onClick,
        enabled = enabled,
        modifier = modifier.defaultMinSize(
            minWidth = ButtonDefaults.MinWidth,
            minHeight = 28.dp
        ),
        shape = RoundedCornerShape(4.dp),
        colors = colors,
        border = borderStroke,
        contentPadding = padding,
        interactionSource = interactionSource
    ) {
        // Leading content and text are both optional; with both null the button is an empty
        // clickable box of the minimum size.
        leadingContent?.invoke()
        text?.let { textStr ->
            Text(
                text = textStr,
                style = textStyle.copy(color = actualColor,),
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
@JvmName("showTextColorButton")
fun showTextColorButton(
    text: String?,
    modifier: Modifier,
    enabled: Boolean,
    textStyle: TextStyle = Gds.defaultType.labelLarge,
    textColor: Color,
    leadingContent: @Composable (() -> Unit)? = null,
    padding: PaddingValues = PaddingValues(16.dp),
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isHovered by interactionSource.collectIsHoveredAsState()
    val isFocused by interactionSource.collectIsFocusedAsState()
    val isDarkMode = Gds.isDarkMode
    val defaultStrokeColor = if (isDarkMode) {
        Gds.colors.stroke.focused
    } else {
        Gds.colors.stroke.focused
    }
    // A border is shown only while the button is hovered or focused
    val borderStroke = if (isHovered || isFocused) {
        BorderStroke(2.dp, defaultStrokeColor)
    } else {
        null
    }

    // Container colors come from textButtonColors, which is transparent by default, and
    // disabledContentColor is set to half alpha so leading content that reads the content color
    // dims like the text.
    TextButton(
        onClick = onClick,
        modifier = modifier.defaultMinSize(
            minWidth = ButtonDefaults.MinWidth,
            minHeight = 28.dp
        ),
        enabled = enabled,
        shape = RoundedCornerShape(4.dp),
        border = borderStroke,
        contentPadding = padding,
        colors = ButtonDefaults.textButtonColors(
            contentColor = textColor,
            disabledContentColor = textColor.copy(alpha = 0.5f)
        ),
        interactionSource = interactionSource
    ) {
        leadingContent?.invoke()
        text?.let { textStr ->
            val actualColor = if (enabled) textColor else textColor.copy(alpha = 0.5f)
            Text(
                text = textStr,
                style = textStyle.copy(color = actualColor),
                textAlign = TextAlign.Center
            )
        }
    }
}
