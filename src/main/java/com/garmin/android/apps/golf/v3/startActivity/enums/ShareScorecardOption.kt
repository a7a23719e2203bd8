package com.garmin.android.apps.golf.v3.startActivity.enums

/** When a round's scorecard is shared (and with whom). */
enum class ShareScorecardOption {
    DEFAULT,
    AFTER,
    DURING_AND_AFTER,
    NOT_NOW,
    PUBLIC,
    BUDDIES,
    PRIVATE
}
