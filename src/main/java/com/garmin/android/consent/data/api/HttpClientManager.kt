/*
 * Holds the gc and IT clients, each built once on first access.
 */
package com.garmin.android.consent.data.api

internal object HttpClientManager {
    val gcHttpClient by lazy { HttpClientFactory().gcOkHttpClient() }
    val itHttpClient by lazy { HttpClientFactory().itOkHttpClient() }
}
