package com.garmin.android.apps.ui.catalog.library.examples.templates

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garmin.android.apps.ui.catalog.library.examples.templates.components.ReportsSettings
import com.garmin.android.apps.ui.patterns.reports.page.ReportsPageStatus

private class ReportsPagerDetailsPageItem(private val settings: ReportsSettings) {

    @Composable
    operator fun invoke(scope: BoxScope, status: ReportsPageStatus) {
        // Modifier.align exists only in BoxScope, so the call must run inside with(scope). The
        // details page is pinned top center.
        with(scope) {
            reportsDetailsPage(
                Modifier.align(Alignment.TopCenter),
                settings,
                status,
            )
        }
    }
}
