/*
 * Uploads a finished fake scorecard and decides when creation counts as finished. A failed upload
 * shows the API status and leaves the state unchanged. Ordinary runs finish at once. Local-testing
 * runs on the one layout first call successResult on the IO dispatcher and finish only if it
 * returns true.
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer

import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.service.PlayerRoundOptionsDTO
import com.garmin.android.apps.golf.v3.profile.settings.developer.DeveloperAddFakeActivityViewModel.CreationState
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DeveloperAddFakeActivityViewModel.saveScorecard(
    scorecard: ScorecardDetailDTO,
    playerRoundOptions: PlayerRoundOptionsDTO,
    submit: Ref.ObjectRef<GolfCourseDetailsDTO>,
    random: Random,
    operationStatus: BizOperation.OperationStatus
) {
    val savedScorecard = scorecardManager.uploadScorecard(scorecard, playerRoundOptions)

    if (savedScorecard == null) {
        showMessage("Creation failed\nAPI status:\n$operationStatus")
        return
    }

    // Shots are only generated for local testing on course layout 3698
    if (islocalTesting.value != true || submit.element.GlobalLayoutId != 3698L) {
        creationState.value = CreationState.FINISHED
        return
    }

    // When successResult returns false, the state stays as it was and no message is shown here.
    val success = withContext(Dispatchers.IO) {
        successResult(savedScorecard, random)
    }
    if (success) {
        creationState.value = CreationState.FINISHED
    }
}
