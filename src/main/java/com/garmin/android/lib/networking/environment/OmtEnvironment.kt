package com.garmin.android.lib.networking.environment

import com.garmin.android.library.mobileauth.model.GarminEnvironment

/**
 * The OMT (analytics, upload settings, subscriptions gateway) server of each environment; [baseUrl]
 * carries the scheme and no trailing slash.
 */
enum class OmtEnvironment(val baseUrl: String) {
    PROD("https://omt.company.example"),
    TEST("https://omttest.company.example"),
    CHINA("https://omt.company-cn.example");

    /** The upload base URL; the same server as [baseUrl]. */
    val url: String
        get() = baseUrl
}

/** The two China environments use the China server, PROD its own, every other one TEST. */
fun GarminEnvironment.toOmtEnvironment(): OmtEnvironment = when (this) {
    GarminEnvironment.PROD -> OmtEnvironment.PROD
    GarminEnvironment.CHINA, GarminEnvironment.CHINA_TEST -> OmtEnvironment.CHINA
    else -> OmtEnvironment.TEST
}

fun omtEnvironment(environment: GarminEnvironment): OmtEnvironment = environment.toOmtEnvironment()
