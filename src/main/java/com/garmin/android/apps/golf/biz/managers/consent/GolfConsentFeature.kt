package com.garmin.android.apps.golf.biz.managers.consent

import androidx.annotation.StringRes
import com.garmin.android.apps.golf.R

/**
 * This class consists of mapping of types of consent features to consent type, feature type label and consent type id from the consent SDK.
 * These features are divided into 3 types. They are:
 * e.g. Upload feature type.
 * e.g. CCSL feature type, used for the China and Korean markets.
 * e.g. Connect-privacy feature type.

 * The class also provides functions to map the consent type or consent type id to the consent feature type.
 */
enum class GolfConsentFeature(
    val featureType: String,
    val consentTypeId: String,
    val image: String?,
    val consentType: GolfConsentType,
) {
    UPLOAD(
        "UPLOAD",
        "DI_CONNECT_UPLOAD",
        null,
        GolfConsentType.GDPR
    ),
    CCSL(
        "GOLF-PRIVACY",
        "DI_CONNECT_GOLF-PRIVACY",
        null,
        GolfConsentType.CCSL
    ),
    CONNECT_PRIVACY(
        "CONNECT-PRIVACY",
        "DI_CONNECT_CONNECT-PRIVACY",
        null,
        GolfConsentType.CONNECT
    );

    /**
     * @return @StringRes of the notification text for this feature type, or null if it has none.
     * Only the UPLOAD feature type has one.
     */
    @StringRes
    fun getNotificationStringKey(): Int? {
        // This when has no else, so adding a constant forces a choice here.
        return when (this) {
            UPLOAD -> R.string.privacy_storage_processing
            CCSL -> null
            CONNECT_PRIVACY -> null
        }
    }


    companion object {
        @JvmStatic
        fun getConsentFeatureBy(featureType: String): GolfConsentFeature? {
            // Matching is exact and case-sensitive. Returns null when no entry matches.
            return values().find { consentFeature ->
                consentFeature.featureType == featureType
            }
        }

        @JvmStatic
        fun getConsentFeatureBy(consentType: GolfConsentType): GolfConsentFeature? {
            // Returns the first entry in declaration order with this consent type. Each type has
            // one entry now, so a second entry of the same type would never be found here.
            return values().find { consentFeature ->
                consentFeature.consentType == consentType
            }
        }

        /**
         * This matches the SDK id, so "DI_CONNECT_UPLOAD" gives UPLOAD.
         */
        fun getConsentFeatureByTypeId(typeId: String): GolfConsentFeature? {
            return entries.find { feature ->
                feature.consentTypeId == typeId
            }
        }
    }
}
