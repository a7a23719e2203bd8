/*
 * Exception for a non-200 reply that carries the requested URL.
 */
package com.garmin.android.lib.networking.exceptions

class UnexpectedResponseCodeException(override val url: String, msg: String) : Exception(msg), IHttpUrlException
