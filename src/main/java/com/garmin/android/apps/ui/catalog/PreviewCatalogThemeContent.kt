package com.garmin.android.apps.ui.catalog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.garmin.android.apps.ui.catalog.theme.Theme
import com.garmin.android.apps.ui.catalog.theme.ThemeSharedPreferences

class PreviewCatalogThemeContent(
    private val activity: PreviewCatalogActivity,
    private val components: CustomComponents?,
    private val themeState: MutableState<Theme>,
    private val themePreferences: ThemeSharedPreferences,
) {
    @Composable
    operator fun invoke() {
        // Reading themeState.value here ties recomposition to theme changes that the handler
        // writes into the same state.
        activity.catalogApp(
            theme = themeState.value,
            components = components,
            onTriggerThemeChange = ThemeChangeHandler(themePreferences, themeState, 1),
        )
    }
}
