package com.garmin.android.lib.networking.okhttp.interceptor

import java.io.IOException

import okhttp3.Response
import se.akerfeldt.okhttp.signpost.OkHttpOAuthConsumer
import okhttp3.internal.http.RealInterceptorChain

/**
 * Interceptor that signs requests using OAuth1 header data.
 *
 * @param userToken the user's OAuth1 token
 * @param userSecret the secret belonging to [userToken]
 * @param consumerKey the OAuth1 consumer key
 * @param consumerSecret the OAuth1 consumer secret
 */
class OAuth1Interceptor(
    userToken: String,
    userSecret: String,
    consumerKey: String,
    consumerSecret: String
) : GarminInterceptor() {

    /**
     * Token and secret are set once, so every request is signed with the same credentials.
     */
    private val consumer = OkHttpOAuthConsumer(consumerKey, consumerSecret).apply {
        setTokenWithSecret(userToken, userSecret)
    }

    @Throws(IOException::class)
    override fun proceed(chain: RealInterceptorChain): Response {
        val request = chain.request()
        val adapter = OkHttpRequestAdapter()

        // The consumer is shared between requests, so signing is synchronized on it.
        synchronized(consumer) {
            adapter.request = request
            consumer.sign(adapter)
        }
        // The signed request is read back from the adapter. The !! throws if signing left it null.
        return chain.proceed(adapter.request!!)
    }
}
