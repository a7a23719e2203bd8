package com.garmin.android.consent.data.cache

import android.content.Context
import android.content.SharedPreferences

import com.garmin.android.consent.GarminConsentServices

/**
 * Concrete implementation of [ConsentPrefsImpl] that resolves
 * the member preferences object lazily.
 */
internal class DefaultConsentPrefsImpl : ConsentPrefsImpl() {
    /**
     * The SharedPreferences object used to persist all [ConsentTypeId]
     * and "sync_device_data" values.
     */
    private val preferencesLazy: Lazy<SharedPreferences> = lazy {
        // Runs on first getPreferences() call, so GarminConsentServices.context must be set by
        // then; later calls reuse the same SharedPreferences.
        GarminConsentServices.context.getSharedPreferences("GCS_ID_PREF", Context.MODE_PRIVATE)
    }

    override fun getPreferences(): SharedPreferences {
        return preferencesLazy.value
    }

}
