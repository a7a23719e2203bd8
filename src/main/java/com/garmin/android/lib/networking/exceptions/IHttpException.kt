/*
 * Lets exceptions expose an HTTP response code, with helpers that walk an exception's cause chain
 * for the first code or URL found.
 */
package com.garmin.android.lib.networking.exceptions

interface IHttpException {
    val responseCode: Int?
}

/**
 * Traverses the exception and its causes to find the underlying http response code.
 */
internal fun findResponseCode(e: Exception): Int? {
    (e as? IHttpException)?.responseCode?.let { return it }
    val cause = e.cause
    (cause as? IHttpException)?.responseCode?.let { return it }
    // Recursion stops at a null cause or a non-Exception Throwable.
    if (cause is Exception) return findResponseCode(cause)
    return null
}

internal fun findUrl(e: Exception): String? {
    (e as? IHttpUrlException)?.url?.let { return it }
    val cause = e.cause
    (cause as? IHttpUrlException)?.url?.let { return it }
    if (cause is Exception) return findUrl(cause)
    return null
}
