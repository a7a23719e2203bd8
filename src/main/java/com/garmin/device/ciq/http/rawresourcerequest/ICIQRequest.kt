package com.garmin.device.ciq.http.rawresourcerequest

import java.io.IOException

interface ICIQRequest {
    val headers: Map<String, String>
    val body: ByteArray
    /**
     * Reading isComplete can throw IOException, so callers must handle it.
     */
    @get:Throws(IOException::class)
    val isComplete: Boolean
    val statusCode: Int

    /**
     * No-op by default; implementations can override to cancel the request.
     */
    fun cancel() { }
}
