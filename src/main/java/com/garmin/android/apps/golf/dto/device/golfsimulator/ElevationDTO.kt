/*
 * Carries an optional elevation and its accuracy through an Android Parcel. writeToParcel and
 * CREATOR share one layout: for each field in turn, an int flag (0 absent, 1 present) and then the
 * float when present, so both sides must keep the same field order.
 */
package com.garmin.android.apps.golf.dto.device.golfsimulator

import android.os.Parcel
import android.os.Parcelable

data class ElevationDTO(
    var accuracyInMeters: Float? = null,
    var elevationInMeters: Float? = null
): Parcelable {

    override fun describeContents(): Int = 0

    // Each nullable value is preceded by 0 (absent) or 1 (present)
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The local copy lets the var property smart-cast to Float for writeFloat.
        val accuracyInMeters = accuracyInMeters
        if (accuracyInMeters == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(accuracyInMeters)
        }
        val elevationInMeters = elevationInMeters
        if (elevationInMeters == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeFloat(elevationInMeters)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ElevationDTO> =
            object : Parcelable.Creator<ElevationDTO> {
                // Fields are read in write order, so accuracy null and elevation 12.5 arrive as 0,
                // 1, 12.5 and rebuild as ElevationDTO(null, 12.5f).
                override fun createFromParcel(source: Parcel): ElevationDTO = ElevationDTO(
                    accuracyInMeters = if (source.readInt() == 0) null else source.readFloat(),
                    elevationInMeters = if (source.readInt() != 0) source.readFloat() else null
                )

                override fun newArray(size: Int): Array<ElevationDTO?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
