/*
 * Shows a picker for the current theme. A pick reports the new theme through a coroutine launched
 * in scope, then closes the sheet.
 */
package com.garmin.android.apps.ui.catalog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.garmin.android.apps.ui.catalog.theme.Theme
import com.garmin.android.apps.ui.catalog.theme.themePicker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.launch

/** Renders the theme picker for the current theme. */
@Composable
internal fun ColumnScope.ThemeSheetContent(
    currentTheme: Theme,
    scope: CoroutineScope,
    onThemeSelected: (Theme) -> Unit,
    dismissSheet: () -> Unit
) {
    // dismissSheet runs without waiting for the launched selectTheme call to finish.
    themePicker(
        theme = currentTheme,
        onThemeChange = { theme ->
            scope.launch { selectTheme(onThemeSelected, theme) }
            dismissSheet()
        })
}
