/*
 * Draws text after a bullet glyph in a horizontal row, in two forms. One takes a plain String, an
 * optional modifier and a default body style in the primary color. The other takes an
 * AnnotatedString with a required style and no modifier. Both give the bullet a fixed 12dp column
 * and line up bullet and text on their first baseline.
 */
package com.garmin.android.apps.golf.v3.ui.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withPrimaryColor

/**
 * A row with a bullet point and text.
 * @param modifier Optional modifier.
 * @param text The text to display.
 * @param style The text style.
 */
@Composable
fun BulletPointTextRow(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = DefaultType.bodyLarge.withPrimaryColor()
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {

        // alignByBaseline takes precedence over the Row's Top alignment, so the bullet sits on the
        // text's first line rather than the row's top edge.
        Text(text = "•", style = style, modifier = Modifier.width(12.dp).alignByBaseline())
        // weight(1f) gives the text all width left after the bullet, so wrapped lines stay
        // indented past the bullet column.
        Text(text = text, style = style, modifier = Modifier.weight(1f).alignByBaseline())
    }
}

/**
 * This form has no modifier parameter, so the row always uses a bare Modifier, and the caller must
 * pass a style.
 */
@Composable
fun BulletPointTextRow(
    text: AnnotatedString,
    style: TextStyle
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {

        Text(text = "•", style = style, modifier = Modifier.width(12.dp).alignByBaseline())
        Text(text = text, style = style, modifier = Modifier.weight(1f).alignByBaseline())
    }
}
