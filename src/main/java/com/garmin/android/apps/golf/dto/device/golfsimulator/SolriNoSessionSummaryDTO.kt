package com.garmin.android.apps.golf.dto.device.golfsimulator

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents the summary information of a driving range session.
 *
 * This class groups two types of summary data:
 *
 * 1. Club Summaries — aggregated data per club.
 * 2. Shot Summaries — individual shot-level launch data.
 *
 * @property clubSummaryList List of [ClubSummaryDataDTO] objects representing aggregated club stats.
 * @property shotSummaryList List of [FullLaunchDataDTO] objects representing individual shot data.
 */
data class SolriNoSessionSummaryDTO(
    val clubSummaryList: ArrayList<ClubSummaryDataDTO> = ArrayList(),
    val shotSummaryList: ArrayList<FullLaunchDataDTO> = ArrayList()
) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?) = false

    override fun hashCode() = clubSummaryList.hashCode() * 31  + shotSummaryList.hashCode()

    override fun toString() = "SolriNoSessionSummaryDTO(clubSummaryList=$clubSummaryList, shotSummaryList=$shotSummaryList)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // Each list is written as its size followed by its elements. createFromParcel reads
            // them back in this same order, so club summaries must stay ahead of shot summaries on
            // both sides.
            writeInt(clubSummaryList.size)
            clubSummaryList.forEach { it.writeToParcel(dest, flags) }
            writeInt(shotSummaryList.size)
            shotSummaryList.forEach { it.writeToParcel(dest, flags) }
        }
    }

    class Creator : Parcelable.Creator<SolriNoSessionSummaryDTO> {

        override fun createFromParcel(parcel: Parcel): SolriNoSessionSummaryDTO {
            // This count sizes the list and sets how many ClubSummaryDataDTO entries are read. A
            // count of 0 gives an empty list, and reading moves straight on to the shot count.
            val clubSummaryCount = parcel.readInt()
            val clubSummaryList = ArrayList<ClubSummaryDataDTO>(clubSummaryCount)
            repeat(clubSummaryCount) {
                clubSummaryList.add(ClubSummaryDataDTO.CREATOR.createFromParcel(parcel))
            }

            val shotSummaryCount = parcel.readInt()
            val shotSummaryList = ArrayList<FullLaunchDataDTO>(shotSummaryCount)
            repeat(shotSummaryCount) {
                shotSummaryList.add(FullLaunchDataDTO.CREATOR.createFromParcel(parcel))
            }

            return SolriNoSessionSummaryDTO(clubSummaryList, shotSummaryList)
        }

        override fun newArray(size: Int) = arrayOfNulls<SolriNoSessionSummaryDTO>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SolriNoSessionSummaryDTO> = Creator()
    }
}
