/*
 * Pairs the MFA service URLs used for the light and dark variants.
 */
package com.garmin.android.library.mobileauth.model.portal

import java.net.URL

data class PortalAttributes(
    val mfaServiceURLForLight: URL,
    val mfaServiceURLForDark: URL
)
