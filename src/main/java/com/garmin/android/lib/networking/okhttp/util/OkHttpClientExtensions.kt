package com.garmin.android.lib.networking.okhttp.util

import com.garmin.android.lib.networking.okhttp.interceptor.OAuth2Interceptor

import okhttp3.OkHttpClient

/**
 * Processes through all [OAuth2Interceptor] instances requesting they validate their current
 * OAuth credential.
 */
suspend fun OkHttpClient.validateOAuth2() : Boolean {
    val filterInstances =  this.interceptors.filterIsInstance<OAuth2Interceptor>()
    // No OAuth2 interceptors counts as valid.
    if (filterInstances.isEmpty()) {
        return true
    }
    // Validated in list order; the first failure stops the remaining ones.
    filterInstances.forEach {
        if ( !it.validate() ) {
            return false // SHORTCIRCUIT
        }
    }
    return true
}

/**
 * Validates the OAuth2 credentials of this client and returns the client.
 */
private suspend fun OkHttpClient.getValidatedOkHttpClient() : OkHttpClient {
    // The result is ignored, so the client is returned even when validation fails.
    validateOAuth2()
    return this
}
