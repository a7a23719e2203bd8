package com.garmin.android.apps.golf.network.common

/**
 * Implemented by the retrofit managers. Their calls go through [safeApiResult] and
 * [tryCatchNetworkCall] (BaseRetrofitManagerDefaultImpls.kt), which turn each response or network
 * failure into a [RetrofitResult].
 */
interface BaseRetrofitManager
