/*
 * Two optional Float stroke values; both default to null, so either may be omitted.
 */
package com.garmin.android.apps.golf.dto.gcs.performanceinsights

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProblemShotInsightDTO(
    val recoveryStrokes: Float? = null,
    val bunkerStrokes: Float? = null
) : Parcelable
