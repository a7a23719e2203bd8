package com.garmin.android.apps.golf.dto.gcs

/** The outage message the status service serves at a banner's content URL; empty when none is set. */
data class MessageDTO(
    val message: String = ""
)
