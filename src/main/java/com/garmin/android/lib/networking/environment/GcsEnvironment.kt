package com.garmin.android.lib.networking.environment

/**
 * The GCS server set of each environment: [baseUrl] is the bare API host (callers add the
 * scheme), [domain] the domain that every host of the environment ends with.
 */
enum class GcsEnvironment(val baseUrl: String, val domain: String) {
    PROD("gcs.company.example", "company.example"),
    TEST("gcstest.company.example", "company.example"),
    CHINA("gcs.company-cn.example", "company-cn.example")
}
