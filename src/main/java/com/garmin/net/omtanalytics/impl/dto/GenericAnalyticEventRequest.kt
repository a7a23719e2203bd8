package com.garmin.net.omtanalytics.impl.dto

import com.google.gson.annotations.SerializedName

/**
 * Wrapper of analytic events to be submitted to the server
 *
 * [events] List of events to be sent to the server
 */
data class GenericAnalyticEventRequest(
    @SerializedName("GenericAnalyticEvents")
    val events: List<GenericAnalyticEvent>
)
