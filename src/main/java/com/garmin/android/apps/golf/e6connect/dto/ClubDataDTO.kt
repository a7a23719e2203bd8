/*
 * Holds the face angle, path angle and head speed of the club striking the ball, named for JSON
 * through Gson and passable between Android components as a Parcelable. The three doubles are
 * written and read back in one fixed order with no presence flags, since none of them can be null.
 */
package com.garmin.android.apps.golf.e6connect.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The parameters of the club striking the ball.
 *
 * @property clubFaceAngle Club face angle.
 * @property clubPathAngle Club path angle.
 * @property clubHeadSpeed Club head speed.
 */
data class ClubDataDTO(
    @SerializedName("ClubAngleFace")
    val clubFaceAngle: Double,
    @SerializedName("ClubAnglePath")
    val clubPathAngle: Double,
    @SerializedName("ClubHeadSpeed")
    val clubHeadSpeed: Double
) : Parcelable {
    /**
     * Reads face angle, path angle, then head speed, matching writeToParcel; swapping the order on
     * either side would silently exchange values.
     */
    private constructor(`in`: Parcel) : this(`in`.readDouble(), `in`.readDouble(), `in`.readDouble())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(clubFaceAngle)
        dest.writeDouble(clubPathAngle)
        dest.writeDouble(clubHeadSpeed)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClubDataDTO> =
            object : Parcelable.Creator<ClubDataDTO> {
                override fun createFromParcel(`in`: Parcel): ClubDataDTO {
                    return ClubDataDTO(`in`)
                }

                override fun newArray(size: Int): Array<ClubDataDTO?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
