/*
 * Serializable feature code that can also be passed through Android Parcels, writing and reading
 * its one string field.
 */
package com.garmin.subscriptions.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class PremiumFeatureDTO(
    val code: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PremiumFeatureDTO> = object : Parcelable.Creator<PremiumFeatureDTO> {
            // If the parcel holds a null string here, `!!` throws a NullPointerException, because
            // code is non-nullable.
            override fun createFromParcel(parcel: Parcel): PremiumFeatureDTO = PremiumFeatureDTO(parcel.readString()!!)

            override fun newArray(size: Int): Array<PremiumFeatureDTO?> = arrayOfNulls(size)
        }
    }
}
