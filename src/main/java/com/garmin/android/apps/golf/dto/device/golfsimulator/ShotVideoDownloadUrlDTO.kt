/*
 * Carries a download URL and a media identifier for a shot video through an Android Parcel.
 * writeToParcel writes the two nullable strings in declaration order, and createFromParcel reads
 * them back in the same order. Because both values are strings, swapping the order on one side
 * would silently swap the values without raising any error.
 */
package com.garmin.android.apps.golf.dto.device.golfsimulator

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class ShotVideoDownloadUrlDTO(
    var downloadURL: String?,
    var videoMediaUUID: String?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShotVideoDownloadUrlDTO> =
            object : Parcelable.Creator<ShotVideoDownloadUrlDTO> {
                override fun createFromParcel(`in`: Parcel): ShotVideoDownloadUrlDTO {
                    return ShotVideoDownloadUrlDTO(
                        `in`.readString(),
                        `in`.readString()
                    )
                }

                override fun newArray(size: Int): Array<ShotVideoDownloadUrlDTO?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Parcel.writeString accepts null and readString returns it, so these strings need no
            // presence flag.
            writeString(downloadURL)
            writeString(videoMediaUUID)
        }
    }
}
