/*
 * Draws the Help and Support screen as one scrollable column. The column holds a title bar and
 * four tappable rows, each of which forwards its tap to a callback supplied by the caller. The
 * screen keeps no state, so navigation and any URL handling belong to those callbacks.
 */
package com.garmin.android.apps.golf.v3.profile.settings.helpsupport

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.ArrowLeft
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions

@Composable
fun HelpSupportScreen(
    back: () -> Unit,
    onNavigateToAppDiagnostics: () -> Unit,
    onNavigateToDiagnosticReport: () -> Unit,
    onNavigateToProductSupport: () -> Unit,
    onClickReportMapError: (course: String) -> Unit,
) {

    // The background comes first, so it fills the whole area, including the system bars. The inset
    // padding sits inside the scroll, so that spacing scrolls along with the rows.
    Column(
        modifier = Modifier
            .background(Gds.colors.backgrounds.base)
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.safeDrawing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The arrow icon in the title bar calls back.
        GolfTitleBar(
            image = GdsIcons.ArrowLeft,
            title = stringResource(R.string.golf_lbl_help_and_support),
            descriptor = ScorecardShotsMapCallbacks.withTitleBarDescriptor(null),
            onClick = back
        )

        // Adds medium spacing between the title bar and the first row.
        Spacer(modifier = Modifier
            .height(DefaultDimensions.spacing.medium)
            .fillMaxWidth())

        val productName = stringResource(R.string.help_product_support)
        ListRow.OneLineWithLabel(
            headlineText = productName,
            onClick = onNavigateToProductSupport,
        )

        ListRow.OneLineWithLabel(
            headlineText = stringResource(id = R.string.pref_app_diagnostics_title),
            onClick = onNavigateToAppDiagnostics,
        )

        ListRow.OneLineWithLabel(
            headlineText = stringResource(R.string.feedback_diagnostic_report),
            onClick = onNavigateToDiagnosticReport,
        )

        // stringResource is a composable call, so it is read here during composition. It cannot be
        // called inside the click lambda, which only captures the resolved URL and passes it to
        // onClickReportMapError.
        val courseReportFormUrl = stringResource(id = R.string.url_report_golf_course_form)
        ListRow.OneLineWithLabel(
            headlineText = stringResource(R.string.golf_btn_report_map_error), onClick = {
                onClickReportMapError(courseReportFormUrl)
            })
    }
}
