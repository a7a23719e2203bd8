/*
 * Carries optional ball launch measurements (five floats plus two enum values) and moves them
 * through an Android Parcel. writeToParcel writes each field in declaration order as an int flag,
 * 1 if present and 0 if null, followed by the value only when present. Creator.createFromParcel
 * reads the same sequence back, so the two methods must stay in lockstep: adding, removing or
 * reordering a field on one side shifts every later read. Enum fields travel as their constant
 * name and are rebuilt with valueOf.
 */
package com.garmin.android.apps.golf.dto.device.golfsimulator

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.garmin.android.apps.golf.enums.SimShotBallType
import com.garmin.proto.generated.GDILaunchMonitorProto.BallMetrics

@Keep
data class DeviceLaunchBallDataDTO(
    var launchAngle: Float? = null,
    var launchDirection: Float? = null,
    var ballSpeed: Float? = null,
    var spinAxis: Float? = null,
    var totalSpin: Float? = null,
    var spinCalculationType: BallMetrics.SpinCalculationType? = null,
    var golfBallType: SimShotBallType? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example launchAngle = 12.5f with launchDirection null writes 1, 12.5f, 0 and then
     * carries on with ballSpeed, so a null field costs only its flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        launchAngle
            ?.let {
                dest.writeInt(1)
                dest.writeFloat(it)
            }
            ?: run { dest.writeInt(0) }
        launchDirection
            ?.let {
                dest.writeInt(1)
                dest.writeFloat(it)
            }
            ?: run { dest.writeInt(0) }
        ballSpeed
            ?.let {
                dest.writeInt(1)
                dest.writeFloat(it)
            }
            ?: run { dest.writeInt(0) }
        spinAxis
            ?.let {
                dest.writeInt(1)
                dest.writeFloat(it)
            }
            ?: run { dest.writeInt(0) }
        totalSpin
            ?.let {
                dest.writeInt(1)
                dest.writeFloat(it)
            }
            ?: run { dest.writeInt(0) }
        spinCalculationType
            ?.let {
                dest.writeInt(1)
                // Writing the name rather than the ordinal keeps reordered enum constants
                // readable, but a renamed constant makes valueOf throw on the reading side.
                dest.writeString(it.name)
            }
            ?: run { dest.writeInt(0) }
        golfBallType
            ?.let {
                dest.writeInt(1)
                dest.writeString(it.name)
            }
            ?: run { dest.writeInt(0) }
    }

    class Creator : Parcelable.Creator<DeviceLaunchBallDataDTO> {
        override fun createFromParcel(parcel: Parcel): DeviceLaunchBallDataDTO = DeviceLaunchBallDataDTO(
            launchAngle = if (parcel.readInt() != 0) {
                parcel.readFloat()
            } else {
                null
            },
            launchDirection = if (parcel.readInt() != 0) {
                parcel.readFloat()
            } else {
                null
            },
            ballSpeed = if (parcel.readInt() != 0) {
                parcel.readFloat()
            } else {
                null
            },
            spinAxis = if (parcel.readInt() != 0) {
                parcel.readFloat()
            } else {
                null
            },
            totalSpin = if (parcel.readInt() != 0) {
                parcel.readFloat()
            } else {
                null
            },
            spinCalculationType = if (parcel.readInt() != 0) {
                // A flag of 1 promises a string follows; the !! and valueOf throw if it is missing
                // or names no constant.
                BallMetrics.SpinCalculationType.valueOf(parcel.readString()!!)
            } else {
                null
            },
            golfBallType = if (parcel.readInt() != 0) {
                SimShotBallType.valueOf(parcel.readString()!!)
            } else {
                null
            }
        )

        override fun newArray(size: Int): Array<DeviceLaunchBallDataDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceLaunchBallDataDTO> = Creator()
    }
}
