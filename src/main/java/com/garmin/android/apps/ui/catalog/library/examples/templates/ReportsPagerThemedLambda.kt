package com.garmin.android.apps.ui.catalog.library.examples.templates

import androidx.compose.runtime.Composable
import com.garmin.android.apps.ui.catalog.theme.Theme
import com.garmin.android.apps.ui.catalog.theme.CatalogTheme

/**
 * Renders the view-model example inside CatalogTheme with a default Theme().
 */
val ReportsPagerThemedLambda: @Composable () -> Unit = {
    CatalogTheme(
        theme = Theme(),
        content = ReportsPagerViewModelLambda
    )
}
