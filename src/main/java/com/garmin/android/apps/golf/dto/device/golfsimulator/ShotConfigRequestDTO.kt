/*
 * Carries five optional float settings (temperature, humidity, altitude, air density, tee range)
 * through an Android Parcel. writeToParcel writes each field in declaration order as an int flag
 * (0 for null, 1 otherwise), followed by the float when one is present. CREATOR.createFromParcel
 * reads that same sequence back in the same order, so the two sides must change together:
 * reordering or adding a field on only one side shifts every later read.
 */
package com.garmin.android.apps.golf.dto.device.golfsimulator

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class ShotConfigRequestDTO(
    var temperature: Float? = null,
    var humidity: Float? = null,
    var altitude: Float? = null,
    var airDensity: Float? = null,
    var teeRange: Float? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShotConfigRequestDTO> =
            object : Parcelable.Creator<ShotConfigRequestDTO> {
                // For example, temperature null and humidity 40f are written as 0, then 1 and 40f,
                // and read back as null and 40f.
                override fun createFromParcel(`in`: Parcel): ShotConfigRequestDTO {
                    // Each value is preceded by a flag: 0 means null, otherwise a float follows
                    return ShotConfigRequestDTO(
                        if (`in`.readInt() == 0) null else `in`.readFloat(),
                        if (`in`.readInt() == 0) null else `in`.readFloat(),
                        if (`in`.readInt() == 0) null else `in`.readFloat(),
                        if (`in`.readInt() == 0) null else `in`.readFloat(),
                        if (`in`.readInt() != 0) `in`.readFloat() else null
                    )
                }

                override fun newArray(size: Int): Array<ShotConfigRequestDTO?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The !! is needed because Kotlin will not smart-cast a mutable var property after a
            // null check.
            if (temperature == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(temperature!!)
            }
            if (humidity == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(humidity!!)
            }
            if (altitude == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(altitude!!)
            }
            if (airDensity == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(airDensity!!)
            }
            if (teeRange == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(teeRange!!)
            }
        }
    }
}
