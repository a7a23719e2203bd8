package com.garmin.android.lib.base.auth

import androidx.annotation.Keep

/**
 * GarminEnvironment represents the environment that the app should connect to.
 *
 * @param environmentType The type of environment for the app
 * @param authDomain The auth domain for the app
 */
@Keep
data class GarminEnvironment(
    @get:JvmName("environmentType")
    val environmentType: EnvironmentType,
    @get:JvmName("authDomain")
    val authDomain: AuthDomain
) {

    /**
     * Replaces the data class default format with m-prefixed field names, for example
     * GarminEnvironment{mEnvironmentType=TEST,mAuthDomain=CHINA}.
     */
    override fun toString(): String =
        "GarminEnvironment{mEnvironmentType=$environmentType,mAuthDomain=$authDomain}"
}
