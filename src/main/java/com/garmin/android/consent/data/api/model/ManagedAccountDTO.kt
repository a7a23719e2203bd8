/*
 * Wraps one managed account profile id so that Android can pass it between components as a Parcel.
 */
package com.garmin.android.consent.data.api.model

import android.os.Parcel
import android.os.Parcelable

data class ManagedAccountDTO(
    val managedAccountProfileId: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(managedAccountProfileId)
    }

    companion object CREATOR : Parcelable.Creator<ManagedAccountDTO> {
        override fun createFromParcel(source: Parcel): ManagedAccountDTO {
            return ManagedAccountDTO(
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ManagedAccountDTO?> {
            return arrayOfNulls(size)
        }
    }
}
