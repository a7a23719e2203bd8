package com.garmin.android.lib.legal.privacyconsent

/**
 * The privacy-consent library's cached user-location record, looked up by key
 * (PrivacyConsentManagerLambda2). Written from its callers: none of them reads a member yet, so it
 * holds none.
 */
class PrivacyConsentUserLocationData
