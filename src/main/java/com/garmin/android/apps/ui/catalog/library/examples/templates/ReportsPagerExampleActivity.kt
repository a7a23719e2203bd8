package com.garmin.android.apps.ui.catalog.library.examples.templates

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.garmin.android.apps.ui.theme.defaultTheme

/**
 * The catalog's reports pager template on a screen of its own: ReportsPagerExamples with the
 * activity's ReportsPagerExampleViewModel, in the default theme.
 */
class ReportsPagerExampleActivity : ComponentActivity() {
    private val viewModel: ReportsPagerExampleViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            defaultTheme {
                ReportsPagerExamples(viewModel)
            }
        }
    }
}
