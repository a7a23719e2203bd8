package com.garmin.gfdi.event

/** How the device asks the app to sync (the option byte of its sync request). */
enum class SyncOption {
    MANUAL,
    INVISIBLE,
    VISIBLE_AS_NEEDED,
}
