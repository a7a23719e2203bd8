/*
 * Checks consent statuses against a fixed list of DI Connect types and the app's first configured
 * locale.
 */
@file:JvmName("ConsentExtensions")

package com.garmin.android.consent.data

import com.garmin.android.apps.golf.ConsentAppDelegateImpl
import com.garmin.android.consent.GarminConsent
import java.util.Locale

/**
 * Only membership is checked, so the order of these types doesn't matter.
 */
@JvmField
val diConnectConsentTypes = arrayOf(
    ConsentTypeId.DI_CONNECT_UPLOAD,
    ConsentTypeId.DI_CONNECT_INSIGHTS,
    ConsentTypeId.DI_CONNECT_LIVETRACK,
    ConsentTypeId.DI_CONNECT_ADAPTIVE_TRAINING_PLAN
)

// An opted-in status only passes when it is a default DI Connect consent in a China locale.
fun ConsentStatus.isChinaDefaultDiConnectConsent(): Boolean {
    if (isOptedIn) {
        // Matches the country "CN" ignoring case. The cast needs consentAppDelegate to be a
        // ConsentAppDelegateImpl, or it throws ClassCastException.
        val isChina = Locale.CHINA.country.equals((GarminConsent.consentAppDelegate as ConsentAppDelegateImpl).context.resources.configuration.locales[0].country, ignoreCase = true) && diConnectConsentTypes.contains(consentTypeId)
        if (!isChina || !isOptedIn || sourceType != ConsentSourceType.DEFAULT) {
            return false
        }
    }
    // Any status that isn't opted in also returns true.
    return true
}
