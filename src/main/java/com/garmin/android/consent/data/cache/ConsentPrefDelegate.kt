package com.garmin.android.consent.data.cache

/**
 * Common type of the consent preference stores.
 */
interface ConsentPrefDelegate
