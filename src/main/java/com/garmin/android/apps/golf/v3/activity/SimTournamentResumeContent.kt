/*
 * Builds the resume-or-end dialog for a simulator tournament running on a device, using the device
 * image URL as the title and the device name in the message. Resume and end both pass
 * simTournament.resumeInfo to their own callback, so the caller chooses the action.
 */
package com.garmin.android.apps.golf.v3.activity

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataInProgressSimTournament
import com.garmin.android.apps.golf.v3.activity.data.ActivityResumeInfo
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions

internal class SimTournamentResumeContent(
    private val simTournament: ActivityDataInProgressSimTournament,
    private val onResume: (ActivityResumeInfo) -> Unit,
    private val onEnd: (ActivityResumeInfo) -> Unit,
) {
    @Composable
    operator fun invoke() {
        ResumeOrEndActivityDialog(
            modifier = Modifier.padding(top = DefaultDimensions.spacing.itemGap),
            title = simTournament.deviceImgUrl,
            useIcon = false,
            primaryString = stringResource(R.string.golf_lbl_active_round),
            secondaryString = stringResource(
                R.string.activity_round_resume_device_alert_message,
                simTournament.deviceName
            ),
            resumeButtonText = stringResource(R.string.lbl_resume),
            onResumeClick = { onResume(simTournament.resumeInfo) },
            endButtonText = stringResource(R.string.golf_lbl_end_round),
            onEndClick = { onEnd(simTournament.resumeInfo) },
        )
    }
}
