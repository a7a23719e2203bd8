/*
 * Passes the saved scorecard and shared Random to generateAndUploadShotsForHole and returns its
 * result, which saveScorecard uses to decide finishing.
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer

import com.garmin.android.apps.golf.dto.gcs.ScorecardDTO
import kotlin.random.Random

internal suspend fun DeveloperAddFakeActivityViewModel.successResult(
    savedScorecard: ScorecardDTO,
    random: Random
): Boolean {
    return generateAndUploadShotsForHole(savedScorecard, random)
}
