/*
 * Works as a text layout callback that shrinks the text until it fits. Each overflowing layout
 * multiplies font size and line height by scale and writes the style back, which can trigger
 * another layout. Once a layout fits, fitState is set to true.
 */
package app.text.overflow

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle

class OverflowFontScaler(
    val scale: Double,
    val textStyle: MutableState<TextStyle>,
    val fitState: MutableState<Boolean>
) : (TextLayoutResult) -> Unit {
    override fun invoke(result: TextLayoutResult) {
        if (result.hasVisualOverflow) {
            textStyle.value = textStyle.value.copy(
                lineHeight = textStyle.value.lineHeight.times(scale),
                fontSize = textStyle.value.fontSize.times(scale)
            )
        } else {
            fitState.value = true
        }
    }
}
