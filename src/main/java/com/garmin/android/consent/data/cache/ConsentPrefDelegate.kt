package com.garmin.android.consent.data.cache

/**
 * Common type of the consent preference stores.
 */
internal interface ConsentPrefDelegate
