/*
 * Adds the four theme setting sections, in a fixed order, to a lazy list; because the class is a
 * (LazyListScope) -> Unit, an instance can be passed as list content directly.
 */
package com.garmin.android.apps.ui.catalog.theme

import androidx.compose.foundation.lazy.LazyListScope

class ThemePickerListContent(
    val theme: Theme,
    val onThemeChange: (Theme) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        listScope.apply {
            item {
                ThemeModeSection(theme, onThemeChange)
            }
            item {
                ColorModeSection(theme, onThemeChange)
            }
            item {
                FontScaleSection(theme, onThemeChange)
            }
            item {
                TextDirectionSection(theme, onThemeChange)
            }
        }
    }
}
