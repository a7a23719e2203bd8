/*
 * The developer fake-activity screen draws its single course row from the view model's
 * selectedCourse StateFlow, which starts null and changes only through setSelectedCourse. Whatever
 * hands a picked course to the view model therefore makes the screen recompose and swap the row.
 * Both the empty row and the filled row call onNavigateToCourseDownloads, so choosing a course and
 * changing it take the same path.
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.getArrowLeft
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.theme.Gds

/**
 * The developer screen that adds a fake activity, laid out like DeveloperAccountInformationScreen:
 * a title bar whose back icon leaves the screen, and the course row, which shows the course picked
 * (or "Select course") and opens the downloaded courses to pick one.
 */
@Composable
fun DeveloperAddFakeActivityScreen(
    viewModel: DeveloperAddFakeActivityViewModel,
    onNavigateToPrevScreen: () -> Unit,
    onNavigateToCourseDownloads: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Gds.colors.backgrounds.base),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // collectAsState subscribes to the StateFlow and recomposes on each new value. The first
        // frame uses the flow's current value, which is null until a course is set.
        val selectedCourse by viewModel.selectedCourse.collectAsState()
        GolfTitleBar(
            image = GdsIcons.getArrowLeft(),
            descriptor = ScorecardShotsMapCallbacks.withTitleBarDescriptor(null),
            title = stringResource(R.string.dev_add_fake_activity),
            onClick = onNavigateToPrevScreen,
        )
        // Copied to a local because selectedCourse is a delegated property, which Kotlin cannot
        // smart-cast. The null check below needs a stable value so that course.rowTitle compiles
        // without !!.
        val course = selectedCourse
        if (course == null) {
            ListRow.OneLine(
                label = stringResource(R.string.golf_lbl_select_course),
                onClick = onNavigateToCourseDownloads,
            )
        } else {
            // It uses the same onClick as the empty row, so a course already picked can be
            // replaced by picking again from the downloads.
            ListRow.TwoLine(
                title = course.rowTitle,
                subtitle = course.rowSubtitle,
                onClick = onNavigateToCourseDownloads,
            )
        }
    }
}
