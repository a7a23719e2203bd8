package com.garmin.android.apps.golf.dto.device.golfsimulator

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * The shot result computed by the simulator (distances and deviations in meters, angles in
 * degrees), in the order of the matching columns of the shot stats table.
 */
@Keep
data class UnityLaunchDataDTO(
    var carryDistance: Float? = null,
    var totalDistance: Float? = null,
    var smashFactor: Float? = null,
    var swingTempo: Float? = null,
    var apexHeight: Float? = null,
    var carryDeviationAngle: Float? = null,
    var carryDeviationDistance: Float? = null,
    var totalDeviationAngle: Float? = null,
    var totalDeviationDistance: Float? = null,
    var backspin: Float? = null,
    var sidespin: Float? = null,
    var faceToPath: Float? = null,
    var targetLineAngle: Float? = null,
    var targetDistance: Float? = null
) : Parcelable {

    private fun fields() = listOf(
        carryDistance, totalDistance, smashFactor, swingTempo, apexHeight, carryDeviationAngle,
        carryDeviationDistance, totalDeviationAngle, totalDeviationDistance, backspin, sidespin,
        faceToPath, targetLineAngle, targetDistance
    )

    override fun describeContents(): Int = 0

    /** For each field in declaration order, an int flag (0 for null), then the float when present. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        fields().forEach {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeFloat(it)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnityLaunchDataDTO> = object : Parcelable.Creator<UnityLaunchDataDTO> {
            override fun createFromParcel(parcel: Parcel): UnityLaunchDataDTO {
                val v = Array(14) { if (parcel.readInt() == 0) null else parcel.readFloat() }
                return UnityLaunchDataDTO(
                    v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13]
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<UnityLaunchDataDTO>(size)
        }
    }
}
