package com.garmin.android.lib.base.auth

import androidx.annotation.Keep

/**
 * AuthDomain is an enum that represents the different auth endpoints.
 */
@Keep
enum class AuthDomain {
    CHINA,
    OTHER,
}
