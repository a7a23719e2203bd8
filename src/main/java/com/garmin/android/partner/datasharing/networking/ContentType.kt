package com.garmin.android.partner.datasharing.networking

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/** How request and response bodies are written: JSON, or plain text. */
enum class ContentType(val mediaType: MediaType) {
    Json("application/json; charset=UTF-8".toMediaType()),
    Plain("text/plain; charset=UTF-8".toMediaType())
}
