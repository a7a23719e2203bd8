/*
 * Records in the app's settings data store that leaderboard data exists, once a leaderboard fetch
 * delivers any result; completion alone is ignored. The write is launched in the owning
 * ProfileScreenViewModel's scope, so onResults returns without waiting for it.
 */
package com.garmin.android.apps.golf.v3.profile

import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.datastore.pref.SettingsDataStore
import com.garmin.android.apps.golf.datastore.pref.settingsDataStore
import com.garmin.android.apps.golf.dto.gcs.LeaderboardWithSummaryDTO
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.launch

class LeaderboardResultListener(private val myViewModel: ProfileScreenViewModel) :
    BizOperation.BizOperationResultListener<LeaderboardWithSummaryDTO> {
    override fun onComplete(
        jobId: Long,
        status: BizOperation.OperationStatus,
    ) {
        // nothing to do on completion
    }

    override fun onResults(
        jobId: Long,
        source: BizOperation.ResultSource,
        data: LeaderboardWithSummaryDTO,
    ) {
        // any result marks leaderboard data as available
        myViewModel.scope.launch {
            // The contents of data are never inspected, so even an empty leaderboard sets the
            // flag; edit applies the change as one transaction.
            with(GarminGolfApplication.getAppContext().settingsDataStore) {
                edit { settings ->
                    settings[SettingsDataStore.hasLeaderboardDataKey] = true
                }
            }
        }
    }
}
