/*
 * Renders a vertical column of up to two left-aligned action buttons. One launches
 * StartRoundActivity and the other runs a caller-supplied course-stats callback. Which buttons
 * appear depends on the showTrackingButtons flag and on whether the callback is null, and a
 * divider is drawn between them only when both are present. The start-round button builds its own
 * Intent from the composition's context, while the course-stats action is left entirely to the
 * caller.
 */
package com.garmin.android.apps.golf.v3.activity.statistics

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.activity.ActivityLeftAlignedButton
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions

@Composable
internal fun PerformanceTrackingButtons(
    modifier: Modifier? = null,
    onViewCourseStats: (() -> Unit)?,
    showTrackingButtons: Boolean
) {
    // The context is read during composition and captured by the click lambda below, so the launch
    // uses whatever context hosts this composable.
    val context = LocalContext.current
    // A null modifier falls back to the empty Modifier, so callers may omit it.
    Column(
        modifier = modifier ?: Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (showTrackingButtons) {
            ActivityLeftAlignedButton(
                text = stringResource(R.string.golf_lbl_stats_empty_state_btn_title),
                modifier = Modifier.clickable {
                    Intent(context, StartRoundActivity::class.java).also {
                        // Starting an activity from a non-Activity context, such as an application
                        // context, requires FLAG_ACTIVITY_NEW_TASK; an Activity context launches
                        // without it.
                        if (context !is Activity) {
                            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        context.startActivity(it)
                    }
                }
            )
        }

        // The divider only separates two buttons, so it needs both conditions; if either button is
        // missing, nothing is drawn.
        if (showTrackingButtons && onViewCourseStats != null) {
            HorizontalDivider(
                modifier = Modifier.padding(start = DefaultDimensions.spacing.contentPadding),
                thickness = 0.5.dp,
                color = ScorecardShotsMapCallbacks.getPrimaryAccentColor(currentComposer, Gds.colors)
            )
        }

        // This button does not depend on showTrackingButtons. With the flag false and a callback
        // given, it is the only button shown; with both absent, the column is empty.
        onViewCourseStats?.let {
            ActivityLeftAlignedButton(
                text = stringResource(R.string.golf_lbl_view_course_stats),
                modifier = Modifier.clickable(onClick = it)
            )
        }
    }
}
