package com.garmin.android.lib.networking.okhttp.authenticator

import androidx.annotation.VisibleForTesting
import com.garmin.android.lib.networking.okhttp.OkHttpFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * An [Authenticator] that relies on token management functions to authenticate a request.
 *
 * @property maxRetries The maximum number of times authentication for a request should be retried.
 * @property type The function used to retrieve the authorization token type. Returns a
 * [String].
 * @property refreshFunction The function used to refresh the authorization token. Returns a
 * [String] as the refreshed token.
 */
internal class TokenAuthenticator @VisibleForTesting constructor(
    val maxRetries: Int,
    private val type: () -> String,
    val refreshFunction: (suspend () -> String)?
) : Authenticator {

    /**
     * Lazy, so the IO scope is only created the first time a refresh is actually run.
     */
    private val scope = lazy { CoroutineScope(Dispatchers.IO) }

    /**
     * OkHttp calls this after a 401. Returning null gives up, and the caller gets the 401
     * response.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        var retryCount = 0
        var r: Response? = response

        // Each earlier attempt is linked through priorResponse, so the chain length is the number
        // of tries already made. For example, two prior responses give retryCount 2, and with
        // maxRetries 2 no new request is built.
        while (r?.priorResponse != null) {
            r = r.priorResponse
            retryCount++
        }

        if (retryCount < maxRetries) { // If the max number of retries has not been exceeded.
            val tokenType = type()
                .takeIf { it.isNotEmpty() }
            if (tokenType != null) {
                val refreshedToken = (if (refreshFunction != null) {
                    // The suspend refresh is run from this blocking callback through
                    // OkHttpFactory.runBlocking on the IO scope.
                    OkHttpFactory.runBlocking(scope.value, refreshFunction)
                } else {
                    ""
                })
                    .takeIf { it.isNotEmpty() }
                if (refreshedToken != null) {
                    // A credential equal to the one the failed request already carried would just
                    // repeat the rejected request, so null is returned instead.
                    val credential = "$tokenType $refreshedToken".takeUnless {
                        it == response.request.header("Authorization")
                    }
                    if (credential != null) {
                        // header() replaces any existing Authorization value rather than adding a
                        // second one.
                        return response.request.newBuilder().also {
                            it.header("Authorization", credential)
                        }.build()
                    }
                }
            }
        }

        return null
    }
}
