/*
 * Holds the par for one player type, with optional sequence and type codes, mapped from JSON by
 * Gson field names and made Parcelable. writeToParcel writes par and playerType first, then each
 * nullable field behind a presence marker, and createFromParcel reads them back in that same
 * order.
 */
package com.garmin.android.apps.golf.dto.omt

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeviceCourseParInfo(
    @SerializedName("Par")
    val par: Int,
    @SerializedName("PlayerType")
    val playerType: Int,
    @SerializedName("Sequence")
    val sequence: Int?,
    @SerializedName("Type")
    val type: Int?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(par)
        dest.writeInt(playerType)
        // Nullable values are prefixed with a presence marker (0 = null, 1 = value follows)
        if (sequence == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sequence)
        }
        if (type == null) {
            dest.writeInt(0)
            // Returning here skips the value, so a null type takes one int in the parcel, and the
            // reader sees the zero marker and reads no further int.
            return
        }
        dest.writeInt(1)
        dest.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceCourseParInfo> {
        override fun createFromParcel(parcel: Parcel): DeviceCourseParInfo {
            // Kotlin evaluates arguments left to right, which keeps these reads in the order they
            // were written.
            return DeviceCourseParInfo(
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<DeviceCourseParInfo?> {
            return arrayOfNulls(size)
        }
    }
}
