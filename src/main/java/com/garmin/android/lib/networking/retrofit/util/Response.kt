/*
 * Reads Retry-After from a Retrofit response as whole seconds, checking the lowercase header name
 * too.
 */
package com.garmin.android.lib.networking.retrofit.util

import retrofit2.Response

fun Response<*>.retryAfterSeconds(): Int? {
    return headers()["Retry-After"]?.toIntOrNull() ?: headers()["retry-after"]?.toIntOrNull()
}
