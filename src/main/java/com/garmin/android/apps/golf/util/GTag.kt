package com.garmin.android.apps.golf.util

/** Log tags that Glog files messages under; clientKey names the logger. */
enum class GTag(val clientKey: String) {
    GENERAL("general"),
    DUNE("dune"),
    GOLFSIM("golfsim"),
}
