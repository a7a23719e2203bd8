package com.garmin.android.gncs.mms

/**
 * Reply to a device's [GNCSMediaRequest]: the image bytes of one notification's media object, or
 * the reason there are none. Written from its callers.
 */
class GNCSMediaResponse(
    val notificationId: Int,
    val index: Int,
) {
    enum class Status {
        SUCCESS,
        UNKNOWN,
        INVALID_INDEX,
        INVALID_UID,
    }

    var data: ByteArray? = null

    /** Format of [data]; the first type until a request's type is set with the data. */
    var mediaType: GNCSMediaRequest.MediaType = GNCSMediaRequest.MediaType.entries.first()

    var status: Status? = null

    override fun toString(): String =
        "GNCSMediaResponse(notificationId=$notificationId, index=$index, mediaType=$mediaType, " +
            "status=$status, size=${data?.size})"
}
