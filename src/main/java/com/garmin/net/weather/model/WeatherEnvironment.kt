package com.garmin.net.weather.model

/**
 * The zone where the weather data for the [WeatherRequest] should be retrieved from.
 *
 * The enums have a host and base path, we use this information to construct URL's for when the Weather Service needs to
 * be accessed. This class is the data contract.
 *
 * @param host The host plus base path that the URL will be built from.
 */
enum class WeatherEnvironment(internal val host: String) {
    /**
     * Production.
     */
    PROD("https://api.prod.example/weather"),

    /**
     * China.
     */
    CHINA("https://api.cn.example/weather"),

    /**
     * Test China.
     */
    CHINA_TEST("https://api.cn.example/weather"),

    /**
     * Test.
     */
    TEST("https://api.test.example/weather"),

    /**
     * Weather line to use for testing when using SSO China.
     */
    TEST_SSO_CHINA("https://api.test.example/weather")
}
