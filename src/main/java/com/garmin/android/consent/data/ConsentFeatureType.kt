package com.garmin.android.consent.data

/**
 * A feature that needs a consent: its feature id (as push notifications name it) and the consent
 * it needs.
 */
enum class ConsentFeatureType(val featureId: String, val typeId: ConsentTypeId) {
    UPLOAD("UPLOAD", ConsentTypeId.DI_CONNECT_UPLOAD),
    GOLF_PRIVACY("GOLF-PRIVACY", ConsentTypeId.DI_CONNECT_GOLF_PRIVACY),
    CONNECT_PRIVACY("CONNECT-PRIVACY", ConsentTypeId.DI_CONNECT_PRIVACY)
}
