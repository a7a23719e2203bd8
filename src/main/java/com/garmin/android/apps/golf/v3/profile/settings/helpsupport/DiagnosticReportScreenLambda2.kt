package com.garmin.android.apps.golf.v3.profile.settings.helpsupport

import androidx.compose.runtime.Composable
import com.garmin.android.apps.golf.v3.profile.settings.helpsupport.data.ReportState

/**
 * Renders the report screen in the UPLOADING state; its callbacks are empty.
 */
@Suppress("ktlint")
val DiagnosticReportScreenLambda2: @Composable () -> Unit = {
    DiagnosticReportScreen(
        reportState = ReportState.UPLOADING,
        onNavigateBack = { },
        onSendReport = { }
    )
}
