/*
 * Gson model of a country's three age thresholds, given as whole-number values.
 */
package com.garmin.android.library.mobileauth.model.customerage

import com.google.gson.annotations.SerializedName

data class CountryAgeRestrictionsResponse(
    @SerializedName("digitalAgeOfConsent")
    val digitalAgeOfConsent: Int,
    @SerializedName("minimumAgeOfUse")
    val minimumAgeOfUse: Int,
    @SerializedName("legalAdultAge")
    val legalAdultAge: Int,
)
