package com.garmin.android.library.mobileauth.analytic

/** Events this library tracks through [trackEvent]; logged as "MobAuth_" + name. */
enum class AnalyticEventType {
    APP_INTEGRITY_FAILURE,
    APP_INTEGRITY_INIT_FAILURE,
    APP_INTEGRITY_SUCCESS,
    CERT_EXCEPTION,
    NULL_OR_EMPTY_GUID
}
