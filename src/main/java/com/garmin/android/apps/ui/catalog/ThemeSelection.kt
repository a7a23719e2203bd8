/*
 * Passes a chosen theme to a callback from inside a coroutine.
 */
package com.garmin.android.apps.ui.catalog

import com.garmin.android.apps.ui.catalog.theme.Theme

/** Reports the chosen theme. */
internal suspend fun selectTheme(
    onThemeSelected: (Theme) -> Unit,
    theme: Theme
) {
    onThemeSelected(theme)
}
