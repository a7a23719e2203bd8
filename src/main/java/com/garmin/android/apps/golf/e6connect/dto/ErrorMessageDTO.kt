package com.garmin.android.apps.golf.e6connect.dto

import android.os.Parcelable

import com.garmin.android.apps.golf.e6connect.enums.AcknowledgedMessage
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Error message data.
 */
@Parcelize
data class ErrorMessageDTO(
    /** Error details. **/
    @SerializedName("Details")
    var details: String,

    /** Message sub type. **/
    @SerializedName("SubType")
    var message: AcknowledgedMessage
) : Parcelable
