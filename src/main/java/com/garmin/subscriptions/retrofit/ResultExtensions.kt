/*
 * Classify network error results by HTTP status: 5xx server errors or 429.
 */
package com.garmin.subscriptions.retrofit

import com.garmin.android.lib.networking.core.Result

fun Result.Error.isServerError() = responseCode in 500 until 600

fun Result.Error.isTooManyRequests() = responseCode == 429
