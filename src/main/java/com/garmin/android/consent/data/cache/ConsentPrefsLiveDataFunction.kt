package com.garmin.android.consent.data.cache

import com.garmin.android.consent.data.ConsentStatus
import com.garmin.android.consent.data.ConsentTypeId

/**
 * Function wrapper for [ConsentPrefsImpl.getConsentStatus] that reads
 * the consent status of the main account.
 */
private class ConsentPrefsLiveDataFunction(private val receiver: ConsentPrefsImpl) :
    (ConsentTypeId) -> ConsentStatus? {
    /**
     * Passes null, so only the main-account keys, which have no profile suffix, are read.
     */
    override fun invoke(consentTypeId: ConsentTypeId): ConsentStatus? {
        return receiver.getConsentStatus(consentTypeId, null)
    }

}
