/*
 * Shows a data value like "2 h 20 m" inside a data brick, with the unit letters drawn at a smaller
 * size than the numbers. The first lambda splits the text on spaces and builds an annotated
 * string, then shows it in titleLarge type with the primary colour. The second lambda passes the
 * first one to DataMetrics.dataBrick with a label, then calls dataBrickRow.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.garmin.android.apps.ui.DataMetrics
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.default_.DefaultType

val dataBrickLambda8: @Composable RowScope.() -> Unit = {
  val parts = "2 h 20 m".split(" ")
  val boldTokens = listOf("m", "h")
  val heavyFontSizeInSp =
    DefaultType.bodyLarge.fontSize.value.sp
  val boldStyle =
    SpanStyle(
      color = Color.Unspecified,
      fontSize = heavyFontSizeInSp,
      fontWeight = null,
      fontStyle = null,
      fontSynthesis = null,
      fontFamily = null,
      fontFeatureSettings = null,
      letterSpacing = TextUnit.Unspecified,
      baselineShift = null,
      textGeometricTransform = null,
      localeList = null,
      background = Color.Unspecified,
      textDecoration = null,
      shadow = null,
    )
  val dataBrickHeavyWithBoldString =
    buildAnnotatedString({
      // For "2 h 20 m" the parts are "2", "h", "20" and "m", so only "h" and "m" get the bodyLarge
      // size.
      for (part in parts) {
        // Unit tokens are drawn in the smaller font size
        if (boldTokens.contains(part)) {
          val styleIndex = pushStyle(boldStyle)

          // Popping in finally keeps the style stack balanced even if append throws, so later
          // parts never inherit the unit style.
          try {
            append(part)
          } finally {
            pop(styleIndex)
          }
        } else {
          append(part)
        }

        // A space follows every part, including the last, so the result is "2 h 20 m " with a
        // trailing space.
        append(" ")
      }
    })
  Text(
    text = dataBrickHeavyWithBoldString,
    modifier = Modifier.alignByBaseline(),
    style = DefaultType.titleLarge.withPrimaryColor(),
  )
}

val dataBrickLambda9: @Composable RowScope.() -> Unit = {
  with(DataMetrics) {
    // Passes the lambda itself, not its output, so the brick decides where the value text is
    // composed.
    dataBrick(dataBrickLambda8, "Data Label", null)
    dataBrickRow()
  }
}
