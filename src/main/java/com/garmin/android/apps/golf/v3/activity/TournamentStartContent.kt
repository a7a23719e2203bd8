/*
 * Shows the tournament invitation dialog with an icon, a decline button and a start button.
 * Decline hands the tournament to onDecline. Start first looks for another active activity: if one
 * exists, its resume info is written into the caller's resumeInfo state and nothing starts;
 * otherwise an analytics event is logged and onStart receives the tournament.
 */
package com.garmin.android.apps.golf.v3.activity

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.firebase.ButtonAnalytics
import com.garmin.android.apps.golf.v3.activity.data.ActivityData
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataTournament
import com.garmin.android.apps.golf.v3.activity.data.ActivityResumeInfo
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions

/**
 * Keeps no state of its own; resumeInfo is a MutableState owned by the caller, so the write on
 * start reaches any composable reading it.
 */
private class TournamentStartContent(
    private val onDecline: (ActivityData) -> Unit,
    private val tournament: ActivityDataTournament,
    private val itemScope: LazyItemScope,
    private val onStart: (ActivityData) -> Unit,
    private val resumeInfo: MutableState<ActivityResumeInfo>,
) {
    @Composable
    operator fun invoke() {
        ResumeOrEndActivityDialog(
            modifier = Modifier.padding(top = DefaultDimensions.spacing.itemGap),
            useIcon = true,
            primaryString = stringResource(R.string.activity_start_tournament_alert_title),
            secondaryString = stringResource(R.string.activity_start_tournament_alert_message),
            endButtonText = stringResource(R.string.golf_btn_decline),
            onEndClick = { onDecline(tournament) },
            resumeButtonText = stringResource(R.string.lbl_start),
            onResumeClick = {
                // Another activity still in progress: ask to resume it instead of starting the tournament
                val activeResumeInfo = ActivityUtil.findActiveActivity()
                if (activeResumeInfo != null) {
                    // Writing the state triggers recomposition of its readers; in this branch
                    // neither the analytics event nor onStart runs.
                    resumeInfo.value = activeResumeInfo
                } else {
                    // A non-blank secondaryCourseName selects the 9x9 event, while null, "" or "
                    // " falls back to the plain tournament event; the source is "ActivityList"
                    // with a null extra argument.
                    ButtonAnalytics.logEvent(
                        tournament
                            .takeIf { !it.secondaryCourseName.isNullOrBlank() }
                            ?.run { ButtonAnalytics.StartActivityTournament9x9 }
                            ?: ButtonAnalytics.StartActivityTournament,
                        "ActivityList",
                        null
                    )

                    // Runs after logging, so the event is recorded before onStart receives the
                    // tournament as its ActivityData argument.
                    with(itemScope) { onStart(tournament) }
                }
            }
        )
    }
}
