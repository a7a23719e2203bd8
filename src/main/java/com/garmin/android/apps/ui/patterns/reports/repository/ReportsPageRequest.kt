package com.garmin.android.apps.ui.patterns.reports.repository

/**
 * Specifies the way in which page data is loaded.
 */
internal data class ReportsPageRequest<KeyType, ValueType>(
    val execute: suspend (key: KeyType) -> ValueType
)
