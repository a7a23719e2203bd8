/*
 * Applies the consent rules to the cached record for the Connect privacy feature, stored under the
 * Connect preference key. When no record is cached, the result is not expired, not answered, not
 * required and no re-grant.
 */
package com.garmin.android.apps.golf.biz.managers.consent

import com.garmin.android.apps.golf.R

class ConnectPrivacyConsentBizMgr():ConsentBizMgr(){
    override fun getCachePrefKey(): Int {
        return R.string.pref_key_connect_consent
    }

    override fun getConsentType(): GolfConsentType {
        return GolfConsentType.CONNECT
    }

    override fun getConsentFeature(): GolfConsentFeature {
        return GolfConsentFeature.CONNECT_PRIVACY
    }

    override fun hasConsentExpired(): Boolean {
        val cached = getCachedConsent(getConsentFeature()) ?: return false
        // Only the exact source "EXPIRED" counts; a null source is not expired.
        return cached.sourceType == "EXPIRED"
    }

    override fun hasUserRespondToConsent(): Boolean {
        val cached = getCachedConsent(getConsentFeature()) ?: return false
        // An opted-in user with source "DEFAULT" counts as answered. Any other "DEFAULT" record
        // does not, nor does a record with a blank option or source.
        return !cached.userOption.isNullOrBlank() && !cached.sourceType.isNullOrBlank()
                && (cached.sourceType != "DEFAULT" || isUserOptIn())
    }

    override fun needFeatureEnabled(): Boolean {
        val cached = getCachedConsent(getConsentFeature()) ?: return false
        if (cached.consentEnforcementState.isNullOrBlank()) {
            return false
        }
        // Reached only with a non-blank state; "SOFT" with option "opt-out" gives true, while an
        // unknown state gives false whatever the option.
        return when (cached.consentEnforcementState) {
            "HARD", "SOFT" -> {
                !isUserOptIn()
            }
            else -> {
                false
            }
        }
    }

    override fun needReGrantConsent(): Boolean {
        return hasConsentExpired() && !isUserOptIn()
    }
}
