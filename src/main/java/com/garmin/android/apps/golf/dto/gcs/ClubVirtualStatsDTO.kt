package com.garmin.android.apps.golf.dto.gcs

import android.os.Parcel
import android.os.Parcelable

/**
 * A club's simulator statistics as the server sends them with the club
 * ([PlayerClubDTO.virtualStats]). No reader takes a value out of it, so it holds none: the club
 * only carries it, and parcels whether it is there.
 */
class ClubVirtualStatsDTO : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    class Creator : Parcelable.Creator<ClubVirtualStatsDTO> {
        override fun createFromParcel(source: Parcel): ClubVirtualStatsDTO = ClubVirtualStatsDTO()

        override fun newArray(size: Int): Array<ClubVirtualStatsDTO?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ClubVirtualStatsDTO> = Creator()
    }
}
