/*
 * Holds a tee's rating, slope and player type with an optional tee name, read from JSON through
 * Gson names and passed as a Parcelable whose write and read order must match field for field.
 */
package com.garmin.android.apps.golf.dto.omt

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeviceCourseTeeInfo(
    @SerializedName("IsGarminEstimated")
    val isGarminEstimated: Boolean,
    @SerializedName("PlayerType")
    val playerType: Int,
    @SerializedName("Rating")
    val rating: Float,
    @SerializedName("Slope")
    val slope: Int,
    @SerializedName("TeeType")
    val teeType: String?
) : Parcelable {

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The Boolean is stored as an int, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        dest.writeInt(if (isGarminEstimated) 1 else 0)
        dest.writeInt(playerType)
        dest.writeFloat(rating)
        dest.writeInt(slope)
        // writeString accepts null and readString returns it, so teeType needs no separate
        // presence marker.
        dest.writeString(teeType)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DeviceCourseTeeInfo> {
        override fun createFromParcel(parcel: Parcel): DeviceCourseTeeInfo =
            DeviceCourseTeeInfo(
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<DeviceCourseTeeInfo?> {
            return arrayOfNulls(size)
        }
    }
}
