/*
 * Holds the code, header fields and raw body of one HTTP exchange, with value equality that
 * compares the body byte by byte.
 */
package com.garmin.android.lib.networking.util

class HttpResponse(
    val responseCode: Int,
    val headers: Map<String, List<String>>,
    val body: ByteArray?
) {
    /**
     * A plain array compare would check identity, so the body goes through contentEquals, and two
     * null bodies count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != HttpResponse::class.java) return false

        other as HttpResponse

        if (responseCode != other.responseCode) return false
        if (headers != other.headers) return false
        if (body != null) {
            if (other.body == null) return false
            if (!body.contentEquals(other.body)) return false
        } else if (other.body != null) return false

        return true
    }

    /**
     * Uses contentHashCode so equal byte contents give equal hashes, keeping it consistent with
     * equals.
     */
    override fun hashCode(): Int {
        var result = responseCode
        result = 31 * result + headers.hashCode()
        result = 31 * result + (body?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HttpResponse(responseCode=$responseCode, headers=$headers, body=${body.contentToString()})"
    }
}
