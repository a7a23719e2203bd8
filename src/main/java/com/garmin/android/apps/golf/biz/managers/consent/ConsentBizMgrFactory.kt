/*
 * Chooses the consent manager for a given feature, or for the feature tied to the user's cached
 * verified location. A new manager is created on every call.
 */
package com.garmin.android.apps.golf.biz.managers.consent

import com.garmin.android.apps.golf.biz.managers.ConsentLocationBizMgr

class ConsentBizMgrFactory {
    fun getConsentBizMgrBy(consentFeature: GolfConsentFeature): ConsentBizMgr {
        // Every feature other than CCSL and CONNECT_PRIVACY gets a GDPR manager for that feature.
        return when (consentFeature) {
            GolfConsentFeature.CCSL -> {
                CCSLConsentBizMgr()
            }
            GolfConsentFeature.CONNECT_PRIVACY -> {
                ConnectPrivacyConsentBizMgr()
            }
            else -> {
                GDPRConsentBizMgr(consentFeature)
            }
        }
    }

    /**
     * Maps the location to a consent type and the type to a feature; returns null when no location
     * is cached or no feature matches the type.
     */
    fun getCurrentConsentBizMgr(): ConsentBizMgr? {
        val location = ConsentLocationBizMgr().getCachedVerifiedLocation()
        location?.let {
            val consentType = GolfConsentType.getConsentTypeByLocation(it)
            val consentFeatureList = GolfConsentFeature.getConsentFeatureBy(consentType)
            consentFeatureList?.let {
                return getConsentBizMgrBy(it)
            }
        }
        return null
    }
}
