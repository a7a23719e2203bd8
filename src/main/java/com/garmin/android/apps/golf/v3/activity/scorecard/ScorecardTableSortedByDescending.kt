package com.garmin.android.apps.golf.v3.activity.scorecard

import com.garmin.android.apps.golf.v3.activity.data.PlayerScorecard

/**
 * Comparator that orders [PlayerScorecard]s by [PlayerScorecard.isHostScorecard], descending.
 */
class ScorecardTableSortedByDescending<T> : Comparator<PlayerScorecard> { override fun compare(a: PlayerScorecard, b: PlayerScorecard) = compareValues(b.isHostScorecard, a.isHostScorecard) }
