/*
 * Holds a single key/value setting that Gson maps to JSON. It can also be passed across Android
 * Parcels. The key defaults to "account.deviceSync" and the value to false.
 */
package com.garmin.android.consent.data.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AccountDeviceSyncDTO(
    @SerializedName("key") val key: String = "account.deviceSync",
    @SerializedName("value") var value: Boolean = false,
) : Parcelable {
    /**
     * Writes the key first and then the flag as 1 or 0, which is the order createFromParcel reads
     * them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeInt(if (value) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccountDeviceSyncDTO> {
        override fun createFromParcel(parcel: Parcel): AccountDeviceSyncDTO {
            // Any nonzero int reads back as true, and a null key in the parcel makes the `!!`
            // throw.
            return AccountDeviceSyncDTO(
                key = parcel.readString()!!,
                value = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AccountDeviceSyncDTO?> {
            return arrayOfNulls(size)
        }
    }
}
