package com.garmin.android.apps.golf.enums

/** What the player answered to the app feedback prompt; logged as an analytics event. */
enum class FeedbackAction {
    GOOD_EXPERIENCE,
    NEUTRAL_EXPERIENCE,
    BAD_EXPERIENCE,
    RATE_APP,
    ASK_ME_LATER,
    DONT_ASK_AGAIN,
}
