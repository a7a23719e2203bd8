/*
 * Gets Play Integrity standard tokens for request bytes, and reports every failure it handles as
 * an error string in an IntegrityTokenResult instead of throwing it. initializeProvider must run
 * first, after appContext and cloudProjectNumber are set, because requestToken reads the lateinit
 * deferred and waits on it for the prepared provider. Each request hashes the bytes, asks the
 * provider for a token, and sorts any StandardIntegrityException by its error code. Transient
 * codes and RemoteException are retried with exponential backoff, while an invalid provider
 * triggers one re-preparation. Success and failure are both sent as analytics events.
 */
package com.garmin.android.library.mobileauth

import android.content.Context
import android.os.RemoteException
import com.garmin.android.library.mobileauth.analytic.AnalyticAttributeKey
import com.garmin.android.library.mobileauth.analytic.AnalyticEventType
import com.garmin.android.library.mobileauth.analytic.trackEvent
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.StandardIntegrityException
import com.google.android.play.core.integrity.StandardIntegrityManager.PrepareIntegrityTokenRequest
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityTokenProvider
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityTokenRequest
import com.google.android.play.core.integrity.model.StandardIntegrityErrorCode
import java.security.MessageDigest
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.io.encoding.Base64
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

class GoogleIntegrityTokenProvider : IntegrityTokenProvider {

    private val logger = MobileAuthUtil.createLogger("GoogleIntegrityTokenProvider")
    /**
     * Counts retries after the first attempt, so a request makes at most four attempts.
     */
    private val maxRetries = 3
    /**
     * Backoff before retry n (starting at 0) is this value times 2^n: 1000, 2000 and 4000 ms.
     */
    private val retryBaseDelayMs = 1000L

    /**
     * Replaced on every initializeProvider call; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deferred: CompletableDeferred<StandardIntegrityTokenProvider>
    lateinit var appContext: Context
    /**
     * Sent to prepareIntegrityToken; the zero default is only replaced by callers that set it
     * before initialization.
     */
    var cloudProjectNumber: Long = 0L

    /**
     * Starts with re-preparation allowed and the retry count at zero.
     */
    override suspend fun getToken(requestBytes: ByteArray): IntegrityTokenResult {
        return requestToken(requestBytes, canReinitialize = true)
    }

    // retryCount is accumulated via recursion, and only one backoff branch calls requestToken with retryCount + 1
    suspend fun requestToken(
        requestBytes: ByteArray,
        canReinitialize: Boolean,
        retryCount: Int = 0
    ): IntegrityTokenResult {
        try {
            // Suspends until provider in deferred is initialized
            val provider = deferred.await()

            // A SHA-256 digest is always 32 bytes, which standard Base64 with padding turns into a
            // 44-character hash.
            val requestHash = MessageDigest.getInstance("SHA-256").digest(requestBytes)

            // The request hash is the standard Base64 encoding of the SHA-256 digest.
            val integrityTokenRequest = StandardIntegrityTokenRequest.builder()
                .setRequestHash(Base64.Default.encode(requestHash))
                .build()
            // provider.request returns a Task, so the suspendCancellableCoroutine below turns its
            // listeners into a suspension that resumes with the token or throws the failure.
            val tokenResponse = provider.request(integrityTokenRequest)
            val token = suspendCancellableCoroutine<String> { continuation ->
                tokenResponse.apply {
                    addOnSuccessListener { response ->
                        continuation.resume(response.token())
                    }
                    addOnFailureListener { exception ->
                        logger.error("Failed integrity request", exception)
                        // A StandardIntegrityException or RemoteException raised here reaches the
                        // catch blocks below; any other exception type propagates to the caller.
                        continuation.resumeWithException(exception)
                    }
                }
            }
            trackEvent(
                eventType = AnalyticEventType.APP_INTEGRITY_SUCCESS,
                attributes = emptyMap()
            )
            logger.debug("Successfully obtained integrity token.")
            return IntegrityTokenResult(token = token, error = null)
        } catch (e: StandardIntegrityException) {
            // Only the transient group yields true; every other branch logs and falls through to
            // the failure result, or returns early on re-preparation.
            val shouldRetry = when (e.errorCode) {
                // NO_ERROR arriving inside an exception is still treated as a non-retryable
                // failure.
                StandardIntegrityErrorCode.NO_ERROR -> {
                    logger.error("Token generation failure: NO_ERROR", e)
                    false
                }
                StandardIntegrityErrorCode.CLOUD_PROJECT_NUMBER_IS_INVALID, StandardIntegrityErrorCode.REQUEST_HASH_TOO_LONG -> {
                    logImplementationError(e)
                    false
                }
                StandardIntegrityErrorCode.APP_NOT_INSTALLED,
                StandardIntegrityErrorCode.APP_UID_MISMATCH -> {
                    logger.error("Fatal token generation failure: ${e.errorCodeName()}", e)
                    false
                }
                StandardIntegrityErrorCode.API_NOT_AVAILABLE,
                StandardIntegrityErrorCode.CANNOT_BIND_TO_SERVICE,
                StandardIntegrityErrorCode.PLAY_STORE_NOT_FOUND,
                StandardIntegrityErrorCode.PLAY_STORE_VERSION_OUTDATED -> {
                    logReinstallPlayStore(e)
                    false
                }
                StandardIntegrityErrorCode.PLAY_SERVICES_NOT_FOUND -> {
                    logger.error(
                        "Token generation failure: ${e.errorCodeName()}; remedy: Reinstall Play Services",
                        e
                    )
                    false
                }
                StandardIntegrityErrorCode.PLAY_SERVICES_VERSION_OUTDATED -> {
                    logger.error(
                        "Token generation failure: ${e.errorCodeName()}; remedy: Reinstall Play Services",
                        e
                    )
                    false
                }
                // Re-preparation is allowed only once per getToken chain, because the recursive
                // call passes canReinitialize = false.
                StandardIntegrityErrorCode.INTEGRITY_TOKEN_PROVIDER_INVALID -> {
                    if (canReinitialize) {
                        logger.error(
                            "Invalid or expired StandardIntegrityTokenProvider; initializing new provider and retrying token request."
                        )
                        // Replaces deferred with a fresh one before the recursive call, so the
                        // retry waits for the newly prepared provider instead of the invalid one.
                        initializeProvider()
                        // The retry count is not passed here, so it restarts at 0 and the new
                        // provider gets its own full set of backoff retries.
                        return requestToken(requestBytes, canReinitialize = false)
                    } else {
                        logImplementationError(e)
                        false
                    }
                }
                StandardIntegrityErrorCode.TOO_MANY_REQUESTS,
                StandardIntegrityErrorCode.GOOGLE_SERVER_UNAVAILABLE,
                StandardIntegrityErrorCode.NETWORK_ERROR,
                StandardIntegrityErrorCode.CLIENT_TRANSIENT_ERROR,
                StandardIntegrityErrorCode.INTERNAL_ERROR -> {
                    true
                }
                else -> {
                    logger.error(
                        "Token generation failure: ${e.errorCodeName()}",
                        e
                    )
                    false
                }
            }
            // With retryCount at 3, a transient error is logged as exhausted and then reported
            // like any other failure.
            if (shouldRetry) {
                if (retryCount < maxRetries) {
                    return retryTokenRequest(requestBytes, canReinitialize, retryCount, e.errorCodeName())
                } else {
                    logger.error("Max retries reached for error code: ${e.errorCodeName()}")
                }
            }
            // The error string is the code name from errorCodeName, so unknown codes come out as
            // "UNKNOWN (n)".
            val reason = e.errorCodeName()
            trackEvent(
                eventType = AnalyticEventType.APP_INTEGRITY_FAILURE,
                attributes = mapOf(
                    AnalyticAttributeKey.REASON to reason
                )
            )
            return IntegrityTokenResult(token = null, error = reason)
        } catch (e: RemoteException) {
            // RemoteException is retried whatever its cause and shares the same retry budget and
            // backoff as transient integrity errors.
            if (retryCount < maxRetries) {
                return retryTokenRequest(requestBytes, canReinitialize, retryCount, "RemoteException, likely due to Play Services issues")
            } else {
                logger.error("RemoteException during token request; max retries reached.", e)
                trackEvent(
                    eventType = AnalyticEventType.APP_INTEGRITY_FAILURE,
                    attributes = mapOf(
                        AnalyticAttributeKey.REASON to "RemoteException"
                    )
                )
                // Uses the fixed reason "RemoteException" for both the analytics attribute and the
                // result error.
                return IntegrityTokenResult(token = null, error = "RemoteException")
            }
        }
    }

    /**
     * canReinitialize is passed through unchanged, so a retry that follows a re-preparation can no
     * longer re-prepare.
     */
    private suspend fun retryTokenRequest(
        requestBytes: ByteArray,
        canReinitialize: Boolean,
        retryCount: Int,
        errorReason: String
    ): IntegrityTokenResult {
        // Example: retryCount 2 gives 1000 * (1 shl 2) = 4000 ms.
        val delayTime = retryBaseDelayMs * (1 shl retryCount) // Exponential backoff
        // The attempt number shown counts retries, so the first retry reads "attempt 1 of 3".
        logger.error(
            "Token generation failure: $errorReason; retrying token request in ${delayTime}ms " +
            "(attempt ${retryCount + 1} of $maxRetries)"
        )
        delay(delayTime)
        // Increments the count, which is what stops the recursion once requestToken sees
        // retryCount equal to maxRetries.
        return requestToken(requestBytes, canReinitialize, retryCount = retryCount + 1)
    }

    /**
     * Gives readable names for log messages, analytics reasons and the result error; codes not
     * listed keep their numeric value.
     */
    private fun StandardIntegrityException.errorCodeName(): String {
        return when (this.errorCode) {
            StandardIntegrityErrorCode.API_NOT_AVAILABLE -> "API_NOT_AVAILABLE"
            StandardIntegrityErrorCode.APP_NOT_INSTALLED -> "APP_NOT_INSTALLED"
            StandardIntegrityErrorCode.APP_UID_MISMATCH -> "APP_UID_MISMATCH"
            StandardIntegrityErrorCode.CANNOT_BIND_TO_SERVICE -> "CANNOT_BIND_TO_SERVICE"
            StandardIntegrityErrorCode.CLIENT_TRANSIENT_ERROR -> "CLIENT_TRANSIENT_ERROR"
            StandardIntegrityErrorCode.CLOUD_PROJECT_NUMBER_IS_INVALID -> "CLOUD_PROJECT_NUMBER_IS_INVALID"
            StandardIntegrityErrorCode.GOOGLE_SERVER_UNAVAILABLE -> "GOOGLE_SERVER_UNAVAILABLE"
            StandardIntegrityErrorCode.INTEGRITY_TOKEN_PROVIDER_INVALID -> "INTEGRITY_TOKEN_PROVIDER_INVALID"
            StandardIntegrityErrorCode.INTERNAL_ERROR -> "INTERNAL_ERROR"
            StandardIntegrityErrorCode.NETWORK_ERROR -> "NETWORK_ERROR"
            StandardIntegrityErrorCode.NO_ERROR -> "NO_ERROR"
            StandardIntegrityErrorCode.PLAY_SERVICES_NOT_FOUND -> "PLAY_SERVICES_NOT_FOUND"
            StandardIntegrityErrorCode.PLAY_SERVICES_VERSION_OUTDATED -> "PLAY_SERVICES_VERSION_OUTDATED"
            StandardIntegrityErrorCode.PLAY_STORE_NOT_FOUND -> "PLAY_STORE_NOT_FOUND"
            StandardIntegrityErrorCode.PLAY_STORE_VERSION_OUTDATED -> "PLAY_STORE_VERSION_OUTDATED"
            StandardIntegrityErrorCode.REQUEST_HASH_TOO_LONG -> "REQUEST_HASH_TOO_LONG"
            StandardIntegrityErrorCode.TOO_MANY_REQUESTS -> "TOO_MANY_REQUESTS"
            else -> "UNKNOWN (${this.errorCode})"
        }
    }

    /**
     * Used for codes that follow from wrong setup, such as an invalid project number, an oversized
     * hash, or a provider that stays invalid after re-preparation.
     */
    private fun logImplementationError(e: StandardIntegrityException) {
        logger.error(
            "Token generation failure: ${e.errorCodeName()}; remedy: None - Implementation incorrect",
            e
        )
    }

    private fun logReinstallPlayStore(e: StandardIntegrityException) {
        logger.error(
            "Token generation failure: ${e.errorCodeName()}; remedy: Reinstall Play Store",
            e
        )
    }

    // Prepares a new token provider; deferred is completed once it is ready.
    fun initializeProvider() {
        // Callers that already hold the old deferred keep waiting on it; only awaits that read the
        // field after this line see the new one.
        deferred = CompletableDeferred()
        // Builds a new manager on every call from appContext, so appContext must be set first.
        val standardIntegrityManager = IntegrityManagerFactory.createStandard(appContext)
        val integrityTokenProviderRequest = PrepareIntegrityTokenRequest.builder()
            .setCloudProjectNumber(cloudProjectNumber)
            .build()
        // Preparation runs asynchronously; this method returns right away, and the deferred is
        // completed later from the success listener.
        standardIntegrityManager.prepareIntegrityToken(integrityTokenProviderRequest)
            .addOnSuccessListener { provider ->
                deferred.complete(provider)
            }
            .addOnFailureListener {
                // The reason is the failing exception's class name; an anonymous class has no
                // simple name, and its null becomes the string "null".
                val reason = it::class.simpleName.toString()
                trackEvent(
                    eventType = AnalyticEventType.APP_INTEGRITY_INIT_FAILURE,
                    attributes = mapOf(
                        AnalyticAttributeKey.REASON to reason)
                )
            }
    }
}
