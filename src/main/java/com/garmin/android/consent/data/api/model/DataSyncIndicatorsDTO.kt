/*
 * Holds two sync flags, both false by default, that Gson maps by their JSON names and that Android
 * can pass between components as a Parcel.
 */
package com.garmin.android.consent.data.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DataSyncIndicatorsDTO(
    @SerializedName("syncDeviceData") var syncDeviceData: Boolean = false,
    @SerializedName("syncApplicationData") var syncApplicationData: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each Boolean is written as an int, 1 or 0; createFromParcel must read them back in this
        // same order, device flag first.
        dest.writeInt(if (syncDeviceData) 1 else 0)
        dest.writeInt(if (syncApplicationData) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<DataSyncIndicatorsDTO> {
        override fun createFromParcel(source: Parcel): DataSyncIndicatorsDTO {
            return DataSyncIndicatorsDTO(
                source.readInt() != 0,
                source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DataSyncIndicatorsDTO?> {
            return arrayOfNulls(size)
        }
    }
}
