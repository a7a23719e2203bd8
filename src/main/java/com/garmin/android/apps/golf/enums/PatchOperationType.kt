package com.garmin.android.apps.golf.enums

/** A JSON Patch operation; value is the op name sent to the server. */
enum class PatchOperationType(val value: String) {
    ADD("add"),
    REMOVE("remove"),
    REPLACE("replace"),
}
