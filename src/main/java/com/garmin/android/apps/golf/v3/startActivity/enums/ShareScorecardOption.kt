package com.garmin.android.apps.golf.v3.startActivity.enums

/**
 * When a round's scorecard is shared: during and after the round (live scoring, public), after it
 * (not private, no live scoring), or not now (private). DEFAULT is the start screen's unset value.
 */
enum class ShareScorecardOption {
    DEFAULT,
    AFTER,
    DURING_AND_AFTER,
    NOT_NOW
}
