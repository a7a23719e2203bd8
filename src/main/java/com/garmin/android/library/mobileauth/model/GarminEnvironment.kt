package com.garmin.android.library.mobileauth.model

import com.garmin.connectenvironment.ConnectEnvironment

/**
 * The environment (server set) an account signs in to. Each constant maps to the
 * [ConnectEnvironment] of the same name; [url] is the SSO host of that environment.
 */
enum class GarminEnvironment {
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

    val connectEnvironment: ConnectEnvironment
        get() = toConnectEnvironment()

    /** The SSO (sign-in and token) base URL. */
    val url: String
        get() = "https://" + connectEnvironment.ssoHost

    /** The Connect API base URL. */
    val baseUrl: String
        get() = "https://" + connectEnvironment.hostName

    /** The Connect API host name (no scheme). */
    val clientKey: String
        get() = connectEnvironment.hostName

    /** The base URL of the IT (single sign-on side) services. */
    val itBaseUrl: String
        get() = url

    /** The base URL under which the IT account process services lie. */
    val itAccountUrl: String
        get() = getAccountProcessServicesUrl().removeSuffix("accountProcessServices")
}
