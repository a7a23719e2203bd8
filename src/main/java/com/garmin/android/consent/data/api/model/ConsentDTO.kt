/*
 * Models one consent record that Gson reads from JSON. The record can be passed across Android
 * Parcels. The private properties are still carried through the parcel, so a round trip gives back
 * an equal object even though callers cannot read those fields.
 */
package com.garmin.android.consent.data.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ConsentDTO(
    @SerializedName("userFeaturePk") val userFeaturePk: Long,
    @SerializedName("userProfilePk") private val userProfilePk: Long,
    @SerializedName("garminGuid") private val garminGuid: String?,
    @SerializedName("featureType") private val featureType: String?,
    @SerializedName("userOption") val userOption: String?,
    @SerializedName("sourceType") val sourceType: String?,
    @SerializedName("deleteStatus") val deleteStatus: String?,
    @SerializedName("consentTypeId") private val consentTypeId: String?,
    @SerializedName("consentEnforcementState") val consentEnforcementState: String?
): Parcelable {

    /**
     * The order is the two longs in declaration order, then the seven strings in declaration
     * order. createFromParcel passes its reads positionally into the constructor in exactly that
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userFeaturePk)
        parcel.writeLong(userProfilePk)
        parcel.writeString(garminGuid)
        parcel.writeString(featureType)
        parcel.writeString(userOption)
        parcel.writeString(sourceType)
        parcel.writeString(deleteStatus)
        parcel.writeString(consentTypeId)
        parcel.writeString(consentEnforcementState)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConsentDTO> {
        override fun createFromParcel(parcel: Parcel): ConsentDTO {
            // The arguments are positional, and seven of them are String?. If these reads drifted
            // from the write order, the values would be assigned to the wrong fields with no
            // error, for example userOption landing in featureType.
            return ConsentDTO(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ConsentDTO?> {
            return arrayOfNulls(size)
        }
    }
}
