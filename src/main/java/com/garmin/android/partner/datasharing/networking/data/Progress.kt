package com.garmin.android.partner.datasharing.networking.data

/**
 * An action under way.
 */
data object Progress : ActionRequest()
