package com.garmin.android.apps.golf.dto.gcs

import android.os.Parcel
import android.os.Parcelable

/**
 * A club's distance statistics as the server sends them with the club ([PlayerClubDTO.clubStats]),
 * in meters. Written from its readers: the club list shows the average and the longest distance.
 */
data class ClubStatDTO(
    var averageDistance: Double? = null,
    var maxLifetimeDistance: Double? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    // Each value is written as a presence flag (0 or 1), followed by the value when present.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (averageDistance == null) 0 else 1)
        averageDistance?.let { dest.writeDouble(it) }
        dest.writeInt(if (maxLifetimeDistance == null) 0 else 1)
        maxLifetimeDistance?.let { dest.writeDouble(it) }
    }

    class Creator : Parcelable.Creator<ClubStatDTO> {
        override fun createFromParcel(source: Parcel): ClubStatDTO = ClubStatDTO(
            if (source.readInt() == 0) null else source.readDouble(),
            if (source.readInt() == 0) null else source.readDouble()
        )

        override fun newArray(size: Int): Array<ClubStatDTO?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ClubStatDTO> = Creator()
    }
}
