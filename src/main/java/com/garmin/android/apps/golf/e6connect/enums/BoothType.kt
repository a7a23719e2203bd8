/*
 * Booth layout; the wire names contain spaces, for example "Dual Tee".
 */
package com.garmin.android.apps.golf.e6connect.enums

import com.google.gson.annotations.SerializedName

enum class BoothType {
    @SerializedName("Dual Tee")
    DUAL_TEE,

    @SerializedName("Single Tee")
    SINGLE_TEE
}
