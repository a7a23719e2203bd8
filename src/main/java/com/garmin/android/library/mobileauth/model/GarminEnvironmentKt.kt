/*
 * Extension functions map each GarminEnvironment to its endpoints and to the matching
 * ConnectEnvironment. Each is a stateless when over the receiver, so they can be called in any
 * order.
 */
package com.garmin.android.library.mobileauth.model

import com.garmin.connectenvironment.ConnectEnvironment

/**
 * Appends a fixed path to the environment's url, so a url of base gives
 * base/accountProcessServices; only the two environments named below ignore their url.
 */
fun GarminEnvironment.getAccountProcessServicesUrl(): String {
    return when (this) {
        // These environments share a fixed account host instead of their own base URL.
        GarminEnvironment.TEST_SSO_CHINA, GarminEnvironment.PINK ->
            "https://portal-qa.beta.example/accountProcessServices"
        else -> "${this.url}/accountProcessServices"
    }
}

fun GarminEnvironment.toConnectEnvironment(): ConnectEnvironment {
    // There is no else branch, so this when must cover every GarminEnvironment constant; a new
    // constant fails to compile until it gets a mapping here.
    return when (this) {
        GarminEnvironment.PROD -> ConnectEnvironment.PROD
        GarminEnvironment.CHINA -> ConnectEnvironment.CHINA
        GarminEnvironment.CHINA_TEST -> ConnectEnvironment.CHINA_TEST
        GarminEnvironment.TEST -> ConnectEnvironment.TEST
        GarminEnvironment.TEST_SSO_CHINA -> ConnectEnvironment.TEST_SSO_CHINA
        GarminEnvironment.STAGE -> ConnectEnvironment.STAGE
        GarminEnvironment.DEMO -> ConnectEnvironment.DEMO
        GarminEnvironment.PINK -> ConnectEnvironment.PINK
        GarminEnvironment.BLUE -> ConnectEnvironment.BLUE
        GarminEnvironment.RED -> ConnectEnvironment.RED
        GarminEnvironment.AQUA -> ConnectEnvironment.AQUA
        GarminEnvironment.MANGO -> ConnectEnvironment.MANGO
        GarminEnvironment.JADE -> ConnectEnvironment.JADE
    }
}

fun GarminEnvironment.getDiauthUrl(): String {
    // Any environment not named below gets the shared QA host.
    return when (this) {
        GarminEnvironment.PROD -> "https://sso.alpha.example"
        GarminEnvironment.CHINA, GarminEnvironment.CHINA_TEST -> "https://sso.beta.example"
        // STAGE takes its SSO host from the ConnectEnvironment mapping instead of a fixed string,
        // so it follows that environment's ssoHost.
        GarminEnvironment.STAGE -> this.url
        else -> "https://sso-qa.alpha.example"
    }
}
