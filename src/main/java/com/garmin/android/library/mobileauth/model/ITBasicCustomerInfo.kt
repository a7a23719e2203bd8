/*
 * Holds a customer's full name and GUID, and prints both in toString.
 */
package com.garmin.android.library.mobileauth.model

/** Basic Customer account information. */
data class ITBasicCustomerInfo(val fullName: String, val GUID: String) {
    override fun toString(): String {
        return "ITBasicCustomerInfo(fullName=${fullName}, GUID=${GUID})"
    }
}
