package com.garmin.net.omtanalytics.impl.dto

import android.util.Base64

import com.garmin.net.omtanalytics.OmtAnalyticEvent
import com.google.gson.annotations.SerializedName

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.GZIPOutputStream

/**
 * POJO representation of a Json analytic event
 *
 * [eventType] Type of the event
 * [payload] Payload of the event, gzipped and Base64-encoded
 * [timestamp] Time of the event
 */
data class GenericAnalyticEvent(
    @SerializedName("EventType")
    val eventType: String,

    @SerializedName("ZippedPayload")
    val payload: String,

    @SerializedName("TimeStamp")
    val timestamp: Long
) {
    companion object {
        @Throws(IOException::class)
        fun fromOmtAnalyticEvent(event: OmtAnalyticEvent): GenericAnalyticEvent {
            // The inner use closes the GZIP stream, which writes the last compressed data and
            // trailer, before the buffer is read. Reading it earlier would give an incomplete
            // archive.
            val byteArray = ByteArrayOutputStream().use { bas ->
                GZIPOutputStream(bas).use { it.write(event.payload.toByteArray()); it.flush() }
                bas.toByteArray()
            }

            return GenericAnalyticEvent(
                event.eventType,
                Base64.encodeToString(byteArray, Base64.DEFAULT),
                event.timestamp
            )
        }
    }
}
