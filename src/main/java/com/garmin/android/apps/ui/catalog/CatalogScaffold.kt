package com.garmin.android.apps.ui.catalog

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A catalog screen: the catalog's top bar (back arrow only when onNavigateUp is given, theme
 * picker action) over the content. The content gets the scaffold's inner padding as a Modifier;
 * the scaffold itself consumes no window insets, the screens pad for them.
 */
@Composable
fun CatalogScaffold(
    title: String,
    onNavigateUp: (() -> Unit)?,
    onThemePicker: () -> Unit,
    content: @Composable (Modifier) -> Unit,
) {
    Scaffold(
        topBar = { CatalogTopAppBar(title, onNavigateUp, onThemePicker) },
        contentWindowInsets = ZeroWindowInsets(),
    ) { innerPadding ->
        content(Modifier.padding(innerPadding))
    }
}
