package com.garmin.android.apps.golf.network.common

/**
 * Interface for getting the int values if the mapped enum
 */
interface IntBackedEnum {
    /**
     * Int value for the enum
     */
    val value: Int
}
