/*
 * Shows a titled group of radio items for picking the color mode, laid out as two items side by
 * side with a third on its own row, and ends with an accent-colored divider. The section keeps no
 * state of its own. It reads the Theme it was built with and, when an item is picked, passes
 * onThemeChange a copy of that Theme with only colorMode changed. The highlighted item therefore
 * moves only after the caller recomposes with the new Theme.
 */
package com.garmin.android.apps.ui.catalog.theme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withPrimaryColor

internal class ColorModeSection(
    private val theme: Theme,
    private val onThemeChange: (Theme) -> Unit
) {
    @Composable
    operator fun invoke() {
        Text(stringResource(R.string.color_mode), Modifier.padding(itemSpacing, 0.dp), style = DefaultType.bodyLarge.withMediumWeight().withPrimaryColor())
        // Entries are read by index 0, 1 and 2, so ColorMode needs at least three of them, and any
        // further entries are not shown.
        val colorModes = ColorMode.entries.toTypedArray()
        Column(Modifier.padding(itemSpacing), verticalArrangement = Arrangement.spacedBy(itemSpacing)) {
            Row(horizontalArrangement = Arrangement.spacedBy(itemSpacing)) {
                colorModeItem(Modifier.weight(1f), colorModes[0], colorModes[0] == theme.colorMode) { onThemeChange(theme.copy(colorMode = it)) }
                colorModeItem(Modifier.weight(1f), colorModes[1], colorModes[1] == theme.colorMode) { onThemeChange(theme.copy(colorMode = it)) }
            }
            Row(horizontalArrangement = Arrangement.Start) {
                colorModeItem(Modifier.weight(1f), colorModes[2], colorModes[2] == theme.colorMode) { onThemeChange(theme.copy(colorMode = it)) }
            }
        }
        HorizontalDivider(Modifier.padding(itemSpacing, 0.dp), color = ComposeUtils.getPrimaryAccentColor())
    }
}
