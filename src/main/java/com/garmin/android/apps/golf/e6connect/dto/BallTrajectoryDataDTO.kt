/*
 * Holds a ball position sample and its time, parcelled as a double array followed by a double.
 */
package com.garmin.android.apps.golf.e6connect.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BallTrajectoryDataDTO(
    @SerializedName("Position")
    var position: DoubleArray = doubleArrayOf(),

    @SerializedName("Time")
    var time: Double,
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDoubleArray(position)
        parcel.writeDouble(time)
    }

    /**
     * Packs three coordinates into position, so (1.0, 2.0, 0.5, 0.1) gives position [1.0, 2.0,
     * 0.5] and time 0.1.
     */
    constructor(x: Double, y: Double, z:Double, t: Double):
            this(doubleArrayOf(x, y, z), t)

    companion object CREATOR : Parcelable.Creator<BallTrajectoryDataDTO> {
        override fun createFromParcel(parcel: Parcel): BallTrajectoryDataDTO {
            return BallTrajectoryDataDTO(
                parcel.createDoubleArray()!!,
                parcel.readDouble())
        }

        override fun newArray(size: Int): Array<BallTrajectoryDataDTO?> {
            return arrayOfNulls(size)
        }
    }
}
