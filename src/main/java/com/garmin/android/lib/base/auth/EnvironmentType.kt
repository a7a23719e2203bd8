package com.garmin.android.lib.base.auth

import androidx.annotation.Keep

/**
 * EnvironmentType is an enum that represents the different environment and servers
 * that the app can connect to.
 */
@Keep
enum class EnvironmentType {
    /**
     * Declaration order sets ordinal(), so reordering these changes each value's ordinal.
     */
    TEST,
    STAGING,
    PRODUCTION,
}
