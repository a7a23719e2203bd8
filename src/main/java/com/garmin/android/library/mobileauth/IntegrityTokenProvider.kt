package com.garmin.android.library.mobileauth

/**
 * The shown implementation reports handled failures through error instead of throwing
 * them.
 */
interface IntegrityTokenProvider {

    /**
     * Retrieves an integrity token for the given [requestBytes].
     *
     * @param requestBytes raw request bytes to hash and include in the integrity token.
     * @return result containing the integrity token if successful, or a failure reason.
     */
    suspend fun getToken(requestBytes: ByteArray): IntegrityTokenResult
}
