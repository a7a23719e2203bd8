package com.garmin.android.library.omtgolfrestapi

/**
 * Configuration of the OMT golf (course data) services. Written from its callers: the app maps its
 * Connect environment onto [Environment] by constant name.
 */
object OMTGolfConfigurator {

    /**
     * The OMT course service host of each Connect environment (the same constant names). BASIC
     * requests send [authorizationHeader]; the service's basic credentials are not in the code, so
     * it is the header of an empty user name and password. Bearer requests keep their header in
     * [hostOverride].
     */
    enum class Environment(val host: String) {
        PROD("omt.service.example"),
        CHINA("omt-cn.service.example"),
        CHINA_TEST("omt-cn.service.example"),
        TEST("omt-test.service.example"),
        TEST_SSO_CHINA("omt-test.service.example"),
        PINK("omt-test.service.example"),
        STAGE("omt-stage.service.example"),
        DEMO("omt-test.service.example"),
        BLUE("omt-test.service.example"),
        RED("omt-test.service.example"),
        AQUA("omt-test.service.example"),
        MANGO("omt-test.service.example"),
        JADE("omt-test.service.example");

        val authorizationHeader: String = "Basic Og=="

        @Volatile
        var hostOverride: String = ""
    }
}
