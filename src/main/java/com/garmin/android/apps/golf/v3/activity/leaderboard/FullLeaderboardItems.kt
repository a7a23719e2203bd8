/*
 * A function object that fills a lazy list scope with one item for each leaderboard row, each
 * drawn by FullLeaderboardItem with the shared scorecard map and click callback.
 */
package com.garmin.android.apps.golf.v3.activity.leaderboard

import androidx.compose.foundation.lazy.LazyListScope
import com.garmin.android.apps.golf.v3.activity.data.LeaderboardScorecard
import com.garmin.android.apps.golf.v3.activity.data.RankThruScoringData

class FullLeaderboardItems(val rows: List<RankThruScoringData>,
    val scorecards: Map<Long, LeaderboardScorecard>,
    val onRowClick: (profileId: Long) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(rows.size) { index -> FullLeaderboardItem(rows, scorecards, onRowClick, index) }
    }
}
