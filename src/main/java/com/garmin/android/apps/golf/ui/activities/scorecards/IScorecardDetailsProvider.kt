package com.garmin.android.apps.golf.ui.activities.scorecards

import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailsJsonDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardSummaryDTO

/**
 * Exposes a scorecard summary and its detail DTO; either may be null.
 */
interface IScorecardDetailsProvider {
    val summary: ScorecardSummaryDTO?

    val details: ScorecardDetailsJsonDTO?
}
