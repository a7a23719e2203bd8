/*
 * Builds the theme-mode block of the picker: a title, three radio items arranged two plus one, and
 * a divider. Nothing is held locally, and the Theme given at construction decides which item is
 * checked. Each click forwards to onThemeChange a Theme copy that differs only in themeMode. The
 * checked item changes once the caller feeds the new Theme back in.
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

internal class ThemeModeSection(
    private val theme: Theme,
    private val onThemeChange: (Theme) -> Unit
) {
    @Composable
    operator fun invoke() {
        Text(stringResource(R.string.theme), Modifier.padding(itemSpacing, 0.dp), style = DefaultType.bodyLarge.withMediumWeight().withPrimaryColor())
        val themeModes = ThemeMode.entries.toTypedArray()
        Column(Modifier.padding(itemSpacing), verticalArrangement = Arrangement.spacedBy(itemSpacing)) {
            // Both items carry weight 1, so they split the row equally after the itemSpacing gap.
            Row(horizontalArrangement = Arrangement.spacedBy(itemSpacing)) {
                themeModeItem(Modifier.weight(1f), themeModes[0], themeModes[0] == theme.themeMode) { onThemeChange(theme.copy(themeMode = it)) }
                themeModeItem(Modifier.weight(1f), themeModes[1], themeModes[1] == theme.themeMode) { onThemeChange(theme.copy(themeMode = it)) }
            }
            // A single weighted child fills the whole row, so the third item spans the full width
            // rather than lining up under the first column.
            Row(horizontalArrangement = Arrangement.Start) {
                themeModeItem(Modifier.weight(1f), themeModes[2], themeModes[2] == theme.themeMode) { onThemeChange(theme.copy(themeMode = it)) }
            }
        }
        HorizontalDivider(Modifier.padding(itemSpacing, 0.dp), color = ComposeUtils.getPrimaryAccentColor())
    }
}
