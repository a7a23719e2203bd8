package com.garmin.android.apps.golf.network.common

/**
 * Implemented by the repositories. Their calls go through [safeApiResult]
 * (BaseRepositoryDefaultImpls.kt), which turns each response or failure into a [Result].
 */
interface BaseRepository
