package com.garmin.android.apps.golf.util

/** Log tags that Glog files messages under. */
enum class GTag {
    GENERAL,
    DUNE,
    GOLFSIM,
}
