/*
 * Gson model of one age threshold result, read from the JSON keys status, graduationDate and
 * requiredAge, with each field nullable.
 */
package com.garmin.android.library.mobileauth.model.customerage

import com.google.gson.annotations.SerializedName

data class AgeDetail(
    @SerializedName("status")
    val status: AgeStatus?,
    @SerializedName("graduationDate")
    val graduationDateUTC: Long?,
    @SerializedName("requiredAge")
    val requiredAge: Int?,
) {
    /**
     * A missing status prints as null; otherwise the enum constant's name is printed.
     */
    override fun toString(): String {
        return "AgeDetail(" +
                "status=${status?.name ?: "null"}, " +
                "graduationDateUTC=$graduationDateUTC, " +
                "requiredAge=$requiredAge" +
                ")"
    }
}
