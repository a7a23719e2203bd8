/*
 * Decides, from the cached consent record for the CCSL feature, whether the user has answered,
 * whether consent has expired, and whether it must be enforced or granted again. A missing record
 * makes each of these checks false. The records are read under the CCSL preference key.
 */
package com.garmin.android.apps.golf.biz.managers.consent

import com.garmin.android.apps.golf.R

class CCSLConsentBizMgr(): ConsentBizMgr() {

    override fun getCachePrefKey(): Int {
        return R.string.pref_key_ccsl_consent
    }

    override fun getConsentFeature(): GolfConsentFeature {
        return GolfConsentFeature.CCSL
    }

    override fun getConsentType(): GolfConsentType {
        return GolfConsentType.CCSL
    }

    override fun hasConsentExpired(): Boolean {
        val cached = getCachedConsent(getConsentFeature()) ?: return false
        return cached.sourceType == "EXPIRED"
    }

    /**
     * True only when the option and the source are both set and, for a "DEFAULT" source, the user
     * has opted in; source "DEFAULT" with option "opt-out" counts as no answer.
     */
    override fun hasUserRespondToConsent(): Boolean {
        val cached = getCachedConsent(getConsentFeature()) ?: return false
        return !cached.userOption.isNullOrBlank() && !cached.sourceType.isNullOrBlank()
                && (cached.sourceType != "DEFAULT" || isUserOptIn())
    }

    override fun needFeatureEnabled(): Boolean {
        val cached = getCachedConsent(getConsentFeature()) ?: return false
        if (cached.consentEnforcementState.isNullOrBlank()) {
            return false
        }
        // "HARD" and "SOFT" both require the feature until the user opts in; any other state never
        // does.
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
        // True only when the cached source is "EXPIRED" and the option is not "opt-in".
        return hasConsentExpired() && !isUserOptIn()
    }

}
