/*
 * Gets a ReportsPagerExampleViewModel through Compose's viewModel() and passes it to
 * ReportsPagerExamples.
 */
package com.garmin.android.apps.ui.catalog.library.examples.templates

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel

val ReportsPagerViewModelLambda: @Composable () -> Unit = {
    ReportsPagerExamples(viewModel<ReportsPagerExampleViewModel>())
}
