package com.garmin.android.apps.golf.util

/** A runtime permission the app asks for, by its manifest name; UNKNOWN stands for any other. */
enum class AndroidPermission(@JvmField val permissionName: String) {
    ACCESS_FINE_LOCATION("android.permission.ACCESS_FINE_LOCATION"),
    BLUETOOTH_CONNECT("android.permission.BLUETOOTH_CONNECT"),
    READ_PHONE_STATE("android.permission.READ_PHONE_STATE"),
    PHONE("android.permission.CALL_PHONE"),
    UNKNOWN(""),
}
