package com.garmin.android.apps.golf.enums

/**
 * The screens a deep link can open. [path] is the URL path segment that names the screen (the
 * segments after it, such as a leaderboard id, are read by DeeplinkHandlerActivity), and
 * [launcher] is the string StartupActivity carries in its launch intent.
 */
enum class GolfDeeplinkType(val path: String, val launcher: String) {
    DEVICES("devices", "devices"),
    USER_DEVICES("user-devices", "user_devices"),
    DEVICE_SETTINGS("device-settings", "device_settings"),
    PAIR_DEVICE("pair-device", "pair_device"),
    PGA_TOUR_LEADERBOARD("pga-tour-leaderboard", "pga_tour_leaderboard"),
    KPMG_WOMENS_LEADERBOARD("kpmg-womens-leaderboard", "kpmg_womens_leaderboard"),
    CLUBTRACK_PERFORMANCE("clubtrack-performance", "clubtrack_performance"),
    CLUBTRACK_ALL_SHOTS("clubtrack-all-shots", "clubtrack_all_shots"),
    COURSE_STATS("course-stats", "course_stats"),
    COURSE_HISTORY("course-history", "course_history"),
    SUBSCRIPTION("subscription", "subscription"),
    SWING_ANALYZER_PAYWALL("swing-analyzer-paywall", "swing_analyzer_paywall"),
    SWING_ANALYZER_ONLINE_PAYWALL("swing-analyzer-online-paywall", "swing_analyzer_online_paywall"),
    CONSENT_RENEWAL_CHILD_ACCOUNT("consent-renewal-child-account", "consent_renewal_child_account");

    companion object {

        /** The type whose [launcher] string is [launcher], or null. */
        @JvmStatic
        fun fromString(launcher: String?): GolfDeeplinkType? = entries.firstOrNull { it.launcher == launcher }

        /** The type named by the first segment of [path] that is a type's [path], or null. */
        @JvmStatic
        fun fromPath(path: String?): GolfDeeplinkType? {
            val segments = path?.split('/')?.filter { it.isNotEmpty() } ?: return null
            for (segment in segments) {
                entries.firstOrNull { it.path == segment }?.let { return it }
            }
            return null
        }
    }
}
