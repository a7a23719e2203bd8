package com.garmin.auth.cmc.data.network

import com.garmin.android.library.mobileauth.model.GarminEnvironment

/**
 * The environment (server set) of the child account portal; one constant for each sign-in
 * environment of the same name.
 */
enum class CMCPortalEnvironment {
    PROD,
    CHINA,
    CHINA_TEST,
    TEST,
    TEST_SSO_CHINA,
    STAGE,
    DEMO,
    PINK,
    BLUE,
    RED,
    AQUA,
    MANGO,
    JADE;

    /** The portal's base URL: the SSO base URL of the sign-in environment of the same name. */
    val baseUrl: String
        get() = GarminEnvironment.valueOf(name).url
}
