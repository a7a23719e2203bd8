/*
 * Holds one shot's ball measurements, filled from JSON through Gson field names, and flattens them
 * into a Parcel. Required floats are written directly, while each optional value is preceded by an
 * int flag, so createFromParcel must read fields in exactly the order writeToParcel writes them.
 */
package com.garmin.android.apps.golf.e6connect.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BallDataDTO(
    @SerializedName("BackSpin")
    val backSpin: Float? = null,

    @SerializedName("BallSpeed")
    val ballSpeed: Float,

    @SerializedName("LaunchAngle")
    val launchAngle: Float,

    @SerializedName("LaunchDirection")
    val launchDirection: Float,

    @SerializedName("SideSpin")
    val sideSpin: Float? = null,

    @SerializedName("SpinAxis")
    val spinAxis: Float? = null,

    @SerializedName("TotalSpin")
    val totalSpin: Float? = null,

    ) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are written as a presence flag followed by the value
        if (backSpin == null) {
            // For example, a null backSpin writes only 0, so the next float is ballSpeed; a
            // backSpin of 2500f writes 1 and then 2500f.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(backSpin)
        }
        // Non-null fields carry no flag; only their position in the sequence identifies them.
        dest.writeFloat(ballSpeed)
        dest.writeFloat(launchAngle)
        dest.writeFloat(launchDirection)
        if (sideSpin == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(sideSpin)
        }
        if (spinAxis == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(spinAxis)
        }
        if (totalSpin == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(totalSpin)
        }
    }

    companion object CREATOR : Parcelable.Creator<BallDataDTO> {
        override fun createFromParcel(parcel: Parcel): BallDataDTO {
            // Kotlin evaluates named arguments in the order they appear here, which matches the
            // write order; moving one would pair flags with the wrong floats.
            return BallDataDTO(
                backSpin = if (parcel.readInt() == 0) null else parcel.readFloat(),
                ballSpeed = parcel.readFloat(),
                launchAngle = parcel.readFloat(),
                launchDirection = parcel.readFloat(),
                sideSpin = if (parcel.readInt() == 0) null else parcel.readFloat(),
                spinAxis = if (parcel.readInt() == 0) null else parcel.readFloat(),
                totalSpin = if (parcel.readInt() == 0) null else parcel.readFloat(),
            )
        }

        override fun newArray(size: Int): Array<BallDataDTO?> {
            return arrayOfNulls(size)
        }
    }
}
