package com.garmin.android.device.passcode.presentation.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.isUnspecified

import app.text.overflow.OverflowFontScaler
import com.garmin.android.apps.ui.theme.default_.DefaultType

/**
 * Displays text with dynamically adjusted font size.
 *
 * @param text text to display.
 * @param modifier receives the layout logic for the view.
 * @param color the color of the text.
 * @param overflow how visual overflow should be handled.
 * @param softWrap whether the text should break at soft line breaks.
 * @param maxLines an optional maximum number of lines for the text to span, wrapping if necessary.
 * @param style configuration for the text.
 */
@Composable
@JvmName("AutoSizeText")
public fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle,
    maxFontSize: Double = 0.9
) {
    // Unspecified font size and line height fall back to titleSmall's values, so the style handed
    // to Text always carries concrete sizes.
    val defaultFontSize = DefaultType.titleSmall.fontSize
    val lineHeightSize = DefaultType.titleSmall.lineHeight
    // Keyed on style: a new style discards any adjusted value and starts again from the caller's
    // style.
    val adjustedStyle = remember(style) {
        mutableStateOf(
            style.let {
                if (it.fontSize.isUnspecified) {
                    it.copy(fontSize = defaultFontSize)
                } else {
                    it
                }
            }.let {
                if (it.lineHeight.isUnspecified) {
                    it.copy(lineHeight = lineHeightSize)
                } else {
                    it
                }
            }
        )
    }
    // Also keyed on style, so a new style hides the text again until isReadyToDraw is set back to
    // true.
    val isReadyToDraw = remember(style) { mutableStateOf(false) }

    // Layout runs whether or not content is drawn, so the text keeps its space and onTextLayout
    // fires while hidden.
    Text(
        text = text,
        modifier =
            modifier.drawWithContent {
                if (isReadyToDraw.value) {
                    drawContent()
                }
            },
        color = color,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = OverflowFontScaler(maxFontSize, adjustedStyle, isReadyToDraw),
        style = adjustedStyle.value
    )
}
