package com.garmin.auth.cmc.data.model

import kotlinx.serialization.Serializable

/**
 * Why the portal signs the user out everywhere.
 */
@Serializable
enum class SignOutReason {
    BELOW_MINIMUM_AGE,
    BELOW_DIGITAL_CONSENT_AGE
}
