package com.garmin.android.apps.golf.biz.managers.consent

/**
 * This represents the consent types we can have for the user.
 */
enum class GDPRConsentUserType(val type: String) {

    /**
     * The user is in a country region that is not governed by GDPR
     */
    NON_GDPR_USER("NON_GDPR_USER"),

    /**
     * The user is in a country region that is governed by GDPR and has not given or revoked consent
     */
    GDPR_USER("GDPR_USER"),

    /**
     * The user is in a country region that is governed by GDPR and has granted consent
     */
    GRANTED_USER("GRANTED_USER"),

    /**
     * The user is in a country region that is governed by GDPR and has revoked consent
     */
    REVOKED_USER("REVOKED_USER");
}
