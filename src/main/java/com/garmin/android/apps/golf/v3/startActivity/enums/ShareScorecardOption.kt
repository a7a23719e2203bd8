package com.garmin.android.apps.golf.v3.startActivity.enums

/**
 * When a round's scorecard is shared: during and after the round (live scoring, public), after it
 * (not private, no live scoring), or not now (private). DEFAULT is the start screen's unset value,
 * which sets neither profile flag.
 */
enum class ShareScorecardOption(
    val makeGolfScorecardsPrivate: Boolean?,
    val allowGolfLiveScoring: Boolean?,
) {
    DEFAULT(null, null),
    AFTER(false, false),
    DURING_AND_AFTER(false, true),
    NOT_NOW(true, false)
}
