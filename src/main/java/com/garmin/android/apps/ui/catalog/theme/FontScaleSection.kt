/*
 * Shows the font scale controls: two radio rows that choose between the System and Custom
 * FontScaleMode, then a slider with a value label built by fontScaleItem. A radio click reports a
 * copy of the Theme with only fontScaleMode changed and leaves fontScale as it was. The slider
 * works in two steps. Each drag movement updates a remembered local float, and only when the drag
 * ends is that value sent up in a Theme copy. The caller thus sees one change per gesture rather
 * than one per frame.
 */
package com.garmin.android.apps.ui.catalog.theme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withPrimaryColor

internal class FontScaleSection(
    private val theme: Theme,
    private val onThemeChange: (Theme) -> Unit
) {
    @Composable
    operator fun invoke() {
        Text(stringResource(R.string.font_scale), Modifier.padding(itemSpacing, 0.dp), style = DefaultType.bodyLarge.withMediumWeight().withPrimaryColor())
        // Unlike the other sections, this one ends without a divider.
        Column {
            Row(horizontalArrangement = Arrangement.spacedBy(itemSpacing), verticalAlignment = Alignment.CenterVertically) {
                RadioButton(
                    selected = theme.fontScaleMode == FontScaleMode.System,
                    onClick = { onThemeChange(theme.copy(fontScaleMode = FontScaleMode.System)) },
                    colors = RadioButtonDefaults.colors(ComposeUtils.getPrimaryAccentColor(), unselectedColor = ComposeUtils.labelTextColor())
                )
                Text("System", style = DefaultType.bodyLarge.withMediumWeight().withPrimaryColor())
            }
            Row(horizontalArrangement = Arrangement.spacedBy(itemSpacing), verticalAlignment = Alignment.CenterVertically) {
                RadioButton(
                    selected = theme.fontScaleMode == FontScaleMode.Custom,
                    onClick = { onThemeChange(theme.copy(fontScaleMode = FontScaleMode.Custom)) },
                    colors = RadioButtonDefaults.colors(ComposeUtils.getPrimaryAccentColor(), unselectedColor = ComposeUtils.labelTextColor())
                )
                Text("Custom", style = DefaultType.bodyLarge.withMediumWeight().withPrimaryColor())
            }
            // Slider value is kept locally and only committed to the theme when dragging ends
            val fontScaleState = remember { mutableFloatStateOf(theme.fontScale) }
            // The slider is enabled only in Custom mode. Dragging from 1.0 to 1.5 calls
            // onScaleChange many times, and each call only redraws with the local value;
            // onThemeChange then fires once, with fontScale 1.5. Because remember has no key, the
            // local value keeps its own reading across recompositions instead of following a later
            // theme.fontScale.
            fontScaleItem(
                Modifier.fillMaxWidth().padding(itemSpacing, 0.dp),
                theme.fontScaleMode == FontScaleMode.Custom,
                fontScaleState.floatValue,
                onScaleChange = { fontScaleState.floatValue = it },
                onScaleFinished = { onThemeChange(theme.copy(fontScale = fontScaleState.floatValue)) }
            )
        }
    }
}
