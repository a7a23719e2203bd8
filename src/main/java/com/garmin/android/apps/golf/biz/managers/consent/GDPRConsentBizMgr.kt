/*
 * Supplies the GDPR answers a ConsentBizMgr needs: a fixed preference key and consent type, the
 * feature passed in, and upload consent checks delegated to ConsentUtil.
 */
package com.garmin.android.apps.golf.biz.managers.consent

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.util.ConsentUtil
import com.garmin.android.consent.data.ConsentFeatureType

internal class GDPRConsentBizMgr(private val targetConsentFeature: GolfConsentFeature) :
    ConsentBizMgr() {

    override fun getCachePrefKey(): Int {
        return R.string.pref_key_gdpr_consent
    }

    override fun getConsentFeature(): GolfConsentFeature {
        return targetConsentFeature
    }

    override fun getConsentType(): GolfConsentType {
        return GolfConsentType.GDPR
    }

    override fun needReGrantConsent(): Boolean {
        return false
    }

    override fun hasConsentExpired(): Boolean {
        // A missing cached consent counts as not expired; only a sourceType of exactly "EXPIRED"
        // counts as expired.
        val currentConsent = getCachedConsent(getConsentFeature()) ?: return false
        return currentConsent.sourceType == "EXPIRED"
    }

    override fun hasUserRespondToConsent(): Boolean {
        // This and needFeatureEnabled both check the UPLOAD feature type, whatever
        // targetConsentFeature was given.
        return ConsentUtil.isUploadAllowed(ConsentFeatureType.UPLOAD)
    }

    override fun needFeatureEnabled(): Boolean {
        return ConsentUtil.isConsentRequired(ConsentFeatureType.UPLOAD)
    }
}
