/*
 * Holds ten nullable string fields of a subscriber package, which Gson fills from capitalized JSON
 * keys. writeToParcel writes the fields in declaration order, and the private parcel constructor
 * reads them back in that same order. Android rebuilds instances through CREATOR, which calls that
 * constructor.
 */
package com.garmin.android.apps.golf.dto.gc

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 *  A subscriber package, read from JSON with Gson and passed around as a Parcelable.
 */
data class SubscriberPackageDTO(
    @SerializedName("Id") val id: String?,
    @SerializedName("Name") val name: String?,
    @SerializedName("SKU") val sku: String?,
    @SerializedName("CreatedDate") val createdDate: String?,
    @SerializedName("NextBillDate") val nextBillDate: String?,
    @SerializedName("EffectiveDate") val effectiveDate: String?,
    @SerializedName("EndDate") val endDate: String?,
    @SerializedName("ForeignSystemSource") val foreignSystemSource: String?,
    @SerializedName("ForeignSystemSku") val foreignSystemSku: String?,
    @SerializedName("ForeignSystemId") val foreignSystemId: String?,
) : Parcelable {

    /**
     * Reads must follow writeToParcel's order exactly. Every field is a String, so a swapped pair
     * would silently land in the wrong fields instead of failing. Null strings round-trip as null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    /**
     * This sequence is the parcel layout, so a new field needs a write here and a read at the same
     * position in the constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(sku)
        parcel.writeString(createdDate)
        parcel.writeString(nextBillDate)
        parcel.writeString(effectiveDate)
        parcel.writeString(endDate)
        parcel.writeString(foreignSystemSource)
        parcel.writeString(foreignSystemSku)
        parcel.writeString(foreignSystemId)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriberPackageDTO> =
            object : Parcelable.Creator<SubscriberPackageDTO> {
                override fun createFromParcel(parcel: Parcel): SubscriberPackageDTO {
                    return SubscriberPackageDTO(parcel)
                }

                // Used when unparcelling typed arrays; every slot starts as null.
                override fun newArray(size: Int): Array<SubscriberPackageDTO?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
