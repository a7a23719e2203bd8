/*
 * Holds a typed message and its confirmation text, read by Gson from the annotated JSON keys.
 */
package com.garmin.android.library.mobileauth.model.portal

import com.google.gson.annotations.SerializedName

internal data class Communication(
    @SerializedName("type")
    private val type: CommunicationType,
    @SerializedName("message")
    val message: String,
    @SerializedName("confirmationText")
    val confirmationText: String
)
