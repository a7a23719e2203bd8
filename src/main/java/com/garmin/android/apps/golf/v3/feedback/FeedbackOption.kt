package com.garmin.android.apps.golf.v3.feedback

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How the user rated the app on the feedback screen; passed as JSON to the feedback selection
 * screen, which offers support for the first two and a store review for the last.
 */
@Serializable
enum class FeedbackOption {
    @SerialName("Negative")
    Unsatisfied,

    @SerialName("Neutral")
    Neutral,

    @SerialName("Positive")
    Satisfied
}
