/*
 * Gson model of a customer's age status: one AgeDetail for each threshold, plus country and birth
 * date, with every field nullable.
 */
package com.garmin.android.library.mobileauth.model.customerage

import com.google.gson.annotations.SerializedName

data class AgeStatusResponse(
    @SerializedName("digitalAgeOfConsent")
    val digitalAgeOfConsent: AgeDetail?,
    @SerializedName("minimumAgeOfUse")
    val minimumAgeOfUse: AgeDetail?,
    @SerializedName("legalAdultAge")
    val legalAdultAge: AgeDetail?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("dateOfBirth")
    val dateOfBirthUTC: Long?,
)
