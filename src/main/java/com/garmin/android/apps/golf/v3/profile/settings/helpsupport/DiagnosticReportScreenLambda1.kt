/*
 * Shows the input_field_value_example string with "AB123" filled into its format argument, styled
 * as a small title in the secondary color.
 */
package com.garmin.android.apps.golf.v3.profile.settings.helpsupport

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withSecondaryColor

@Suppress("ktlint")
val DiagnosticReportScreenLambda1: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.input_field_value_example, "AB123"),
        style = DefaultType.titleSmall.withSecondaryColor()
    )
}
