package com.garmin.android.library.mobileauth.model.customerage

/**
 * Current Age Status of Customer
 */
enum class AgeStatus {
    /**
     * Under the required age
     */
    UNDER,
    /**
     * Over the required age
     */
    OVER,
    /**
     * Missing DOB
     */
    DOB_REQUIRED,
    /**
     * Missing Location Data
     */
    LOCATION_REQUIRED,
}
