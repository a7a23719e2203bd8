/*
 * Holds one patch path with optional old and new values.
 */
package com.garmin.android.apps.golf.v3.network.utility

class Patch<T>(val patchPath: String, val oldValue: T?, val newValue: T?) {
    constructor(patchPath: String, newValue: T?) : this(patchPath, null, newValue)
}
