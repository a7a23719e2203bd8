package com.garmin.device.pairing.util

/**
 * Result of a device registration
 */
data class RegistrationResult constructor(

    /**
     * If true then user just paired a new Activity Tracker device
     */
    @JvmField val isActivityTrackerUpdated: Boolean = false,

    /**
     * If true then the registration is a new one
     */
    @JvmField val isNewRegistration: Boolean = false

)
