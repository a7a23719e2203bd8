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

/**
 * The nonce is passed as its UTF-8 bytes; a provider failure is left to propagate to the caller.
 */
suspend fun requestIntegrityToken(provider: GoogleIntegrityTokenProvider, nonce: String): IntegrityTokenResult =
    provider.requestToken(nonce.toByteArray(Charsets.UTF_8), true, 0)

/**
 * A token takes precedence over an error when both are set; with neither, no validation pair is
 * produced.
 */
fun IntegrityTokenResult.toValidationPairs(): List<Pair<String, String>> = when {
    token != null -> listOf("app-validation" to token)
    error != null -> listOf("app-validation-error" to error)
    else -> emptyList()
}
