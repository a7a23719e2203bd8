/*
 * Lets the user pick the text direction from three radio items, two on the first row and one on
 * the second, under a title and above an accent divider. Which item is selected comes only from
 * the Theme passed in: an item shows as selected when it equals theme.textDirection. A click sends
 * onThemeChange a copy of the Theme with just textDirection replaced, and the caller must store it
 * and recompose.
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

internal class TextDirectionSection(
    private val theme: Theme,
    private val onThemeChange: (Theme) -> Unit
) {
    @Composable
    operator fun invoke() {
        Text(stringResource(R.string.text_direction), Modifier.padding(itemSpacing, 0.dp), style = DefaultType.bodyLarge.withMediumWeight().withPrimaryColor())
        // Items are fetched by position 0 to 2 in declaration order, so TextDirection must have at
        // least three entries; any later ones would not appear.
        val directions = TextDirection.entries.toTypedArray()
        Column(Modifier.padding(itemSpacing), verticalArrangement = Arrangement.spacedBy(itemSpacing)) {
            Row(horizontalArrangement = Arrangement.spacedBy(itemSpacing)) {
                textDirectionItem(Modifier.weight(1f), directions[0], directions[0] == theme.textDirection) { onThemeChange(theme.copy(textDirection = it)) }
                textDirectionItem(Modifier.weight(1f), directions[1], directions[1] == theme.textDirection) { onThemeChange(theme.copy(textDirection = it)) }
            }
            Row(horizontalArrangement = Arrangement.Start) {
                textDirectionItem(Modifier.weight(1f), directions[2], directions[2] == theme.textDirection) { onThemeChange(theme.copy(textDirection = it)) }
            }
        }
        HorizontalDivider(Modifier.padding(itemSpacing, 0.dp), color = ComposeUtils.getPrimaryAccentColor())
    }
}
