package com.garmin.android.apps.ui.catalog.library.examples.templates

import androidx.compose.runtime.Composable
import com.garmin.android.apps.ui.catalog.theme.Theme
import com.garmin.android.apps.ui.catalog.theme.catalogTheme

/**
 * Renders the view-model example inside catalogTheme with a default Theme().
 */
val ReportsPagerThemedLambda: @Composable () -> Unit = {
    catalogTheme(
        theme = Theme(),
        content = ReportsPagerViewModelLambda
    )
}
