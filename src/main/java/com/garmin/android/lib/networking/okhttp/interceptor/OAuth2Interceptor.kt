package com.garmin.android.lib.networking.okhttp.interceptor

import com.garmin.android.lib.networking.okhttp.OkHttpFactory

import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

/**
 * Interceptor that adds OAuth2 authorization header data to requests.
 *
 * @param authScheme supplies the authorization scheme placed before the token
 * @param tokenSupplier synchronous access token supplier
 * @param asyncTokenSupplier asynchronous access token supplier, preferred when present
 */
class OAuth2Interceptor(
    private val authScheme: () -> String,
    private val tokenSupplier: (() -> String)?,
    private val asyncTokenSupplier: (suspend () -> String)?
) : GarminInterceptor() {

    companion object

    /**
     * Scope for the asynchronous token supplier. It is lazy as it is only needed when an
     * asynchronous token supplier is present.
     */
    private val lazyScope: Lazy<CoroutineScope> = lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }

    /**
     * At least one supplier is required. When both are given, the asynchronous one is used and the
     * synchronous one is ignored.
     */
    init {
        if (tokenSupplier == null && asyncTokenSupplier == null) {
            throw IllegalArgumentException("Must supply synchronous or asynchronous access token function")
        }
    }

    @Throws(IOException::class)
    override fun proceed(chain: RealInterceptorChain): Response {
        val request = chain.request().newBuilder()
        // The value is the scheme, a space, then the token, e.g. "Bearer abc". An asynchronous
        // supplier blocks the calling OkHttp thread until it returns. addHeader appends, so an
        // Authorization header already on the request is kept alongside.
        request.addHeader(
            "Authorization",
            "${authScheme()} ${
            asyncTokenSupplier?.let { function ->
                OkHttpFactory.runBlocking(lazyScope.value, function)
            } ?: tokenSupplier?.let { function -> function() }.orEmpty()
            }"
        )
        return chain.proceed(request.build())
    }

    /**
     * A conditional function providing a boolean representation of the validity of the [OAuth2Interceptor]
     * based on the existence and state of its token supplier. The interceptor must either have no
     * asynchronous token supplier or a non-empty asynchronously supplied value to be considered valid.
     *
     * @return A [Boolean] indicating whether the interceptor is valid.
     */
    suspend fun validate(): Boolean {
        // Without an asynchronous token supplier the interceptor is always valid.
        val asyncValidator = asyncTokenSupplier ?: return true
        // The supplier is called again on every check, and an empty token counts as invalid.
        return asyncValidator().isNotEmpty()
    }
}
