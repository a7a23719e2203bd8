/*
 * Carries four optional club measurements and moves them through an Android Parcel. Each float is
 * written as an int flag, 1 if present and 0 if null, followed by the value only when present.
 * Creator.createFromParcel reads the flags and values back in the same field order, so any change
 * to the fields must be made identically in both methods.
 */
package com.garmin.android.apps.golf.dto.device.golfsimulator

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DeviceLaunchClubDataDTO(
    var clubHeadSpeed: Float? = null,
    var clubAngleFace: Float? = null,
    var clubAnglePath: Float? = null,
    var attackAngle: Float? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example clubHeadSpeed = 40f with the other three null writes 1, 40f, 0, 0, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        clubHeadSpeed
            ?.let {
                dest.writeInt(1)
                dest.writeFloat(it)
            }
            ?: run { dest.writeInt(0) }
        clubAngleFace
            ?.let {
                dest.writeInt(1)
                dest.writeFloat(it)
            }
            ?: run { dest.writeInt(0) }
        clubAnglePath
            ?.let {
                dest.writeInt(1)
                dest.writeFloat(it)
            }
            ?: run { dest.writeInt(0) }
        attackAngle
            ?.let {
                dest.writeInt(1)
                dest.writeFloat(it)
            }
            ?: run { dest.writeInt(0) }
    }

    class Creator : Parcelable.Creator<DeviceLaunchClubDataDTO> {
        /**
         * Named arguments are evaluated in the order written here, which must match the write
         * order above, not the constructor's parameter order.
         */
        override fun createFromParcel(parcel: Parcel): DeviceLaunchClubDataDTO = DeviceLaunchClubDataDTO(
            clubHeadSpeed = if (parcel.readInt() != 0) {
                parcel.readFloat()
            } else {
                null
            },
            clubAngleFace = if (parcel.readInt() != 0) {
                parcel.readFloat()
            } else {
                null
            },
            clubAnglePath = if (parcel.readInt() != 0) {
                parcel.readFloat()
            } else {
                null
            },
            attackAngle = if (parcel.readInt() != 0) {
                parcel.readFloat()
            } else {
                null
            }
        )

        override fun newArray(size: Int): Array<DeviceLaunchClubDataDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceLaunchClubDataDTO> = Creator()
    }
}
