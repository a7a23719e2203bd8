/*
 * Acknowledgment outcome; note that its wire strings include the trailing period.
 */
package com.garmin.android.apps.golf.e6connect.enums

import com.google.gson.annotations.SerializedName

enum class AcknowledgmentResult {
    @SerializedName("Failure.")
    FAILURE,

    @SerializedName("Success.")
    SUCCESS
}
