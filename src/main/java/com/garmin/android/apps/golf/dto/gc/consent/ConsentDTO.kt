/*
 * Moves a user's consent record for one feature between JSON, using the Gson field names, and
 * Android Parcels. The secondary constructor reads the fields in the same order that writeToParcel
 * writes them, and CREATOR rebuilds instances through that constructor, so any new field must go
 * at the same position in both.
 */
package com.garmin.android.apps.golf.dto.gc.consent

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Data transfer object holding a user's consent status for a feature.
 */
data class ConsentDTO(
        @SerializedName("userFeaturePk")
        var userFeaturePk: Long?,

        @SerializedName("userProfilePk")
        var userProfilePk: Long?,

        @SerializedName("garminGuid")
        var garminGuid: String?,

        @SerializedName("featureType")
        var featureType: String?,

        @SerializedName("userOption")
        var userOption: String?,

        @SerializedName("sourceType")
        var sourceType: String?,

        @SerializedName("consentTypeId")
        var consentTypeId: String?,

        @SerializedName("consentEnforcementState")
        val consentEnforcementState: String?
) : Parcelable {
    /**
     * A null parcel gives an object with every field null. The safe cast turns any value that is
     * not a Long into null.
     */
    constructor(parcel: Parcel?) : this(
            parcel?.readValue(Long::class.java.classLoader) as? Long,
            parcel?.readValue(Long::class.java.classLoader) as? Long,
            parcel?.readString(),
            parcel?.readString(),
            parcel?.readString(),
            parcel?.readString(),
            parcel?.readString(),
            parcel?.readString()) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeValue, unlike writeLong, can store a null Long, which readValue then returns as
        // null.
        dest.writeValue(userFeaturePk)
        dest.writeValue(userProfilePk)
        dest.writeString(garminGuid)
        dest.writeString(featureType)
        dest.writeString(userOption)
        dest.writeString(sourceType)
        dest.writeString(consentTypeId)
        dest.writeString(consentEnforcementState)
    }

    /**
     * Returns zero because none of the fields are file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConsentDTO> {
        override fun createFromParcel(parcel: Parcel): ConsentDTO {
            return ConsentDTO(parcel)
        }

        override fun newArray(size: Int): Array<ConsentDTO?> {
            return arrayOfNulls(size)
        }
    }
}
