/*
 * Builds the resume-or-end dialog for an in-progress driving-range practice, using the
 * active-round label, the driving-range resume message and the end-session button. Both buttons
 * pass the same practice.resumeInfo, one to onResume and one to onEnd, so the caller decides what
 * resuming or ending does.
 */
package com.garmin.android.apps.golf.v3.activity

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataInProgressPractice
import com.garmin.android.apps.golf.v3.activity.data.ActivityResumeInfo
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions

/**
 * Holds no state of its own; each click lambda reads practice.resumeInfo when it fires, not when
 * the dialog is composed.
 */
private class PracticeResumeContent(
    private val practice: ActivityDataInProgressPractice,
    private val onResume: (ActivityResumeInfo) -> Unit,
    private val onEnd: (ActivityResumeInfo) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Passing a null title and useIcon = false sets it apart from the tournament dialogs,
        // which pass a device image URL or turn the icon on.
        ResumeOrEndActivityDialog(
            modifier = Modifier.padding(top = DefaultDimensions.spacing.itemGap),
            title = null,
            useIcon = false,
            primaryString = stringResource(R.string.golf_lbl_active_round),
            secondaryString = stringResource(R.string.activity_round_resume_driving_range_alert_message),
            resumeButtonText = stringResource(R.string.lbl_resume),
            onResumeClick = { onResume(practice.resumeInfo) },
            endButtonText = stringResource(R.string.golf_lbl_end_session),
            onEndClick = { onEnd(practice.resumeInfo) },
        )
    }
}
