package com.garmin.android.apps.golf.v3.feedback

import androidx.compose.ui.graphics.vector.ImageVector
import com.garmin.android.apps.icon.gdsicons.AppGroup
import com.garmin.android.apps.icon.gdsicons.app.FaceHappy
import com.garmin.android.apps.icon.gdsicons.app.FaceNormal
import com.garmin.android.apps.icon.gdsicons.app.FaceSad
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
    Satisfied;

    /** The face the feedback screens draw for this rating: sad, normal or happy. */
    fun icon(): ImageVector = when (this) {
        Unsatisfied -> AppGroup.FaceSad
        Neutral -> AppGroup.FaceNormal
        Satisfied -> AppGroup.FaceHappy
    }
}
