/*
 * Validates the access token's MFA token claim as a String through claimValidator.
 */
package com.garmin.android.library.mobileauth

@Suppress("unused")
internal suspend fun AuthenticationHelper.validateITOAuth2MFAClaim() = claimValidator.validateClaim<String>(
    AccessTokenClaims().mfaToken()
)
