/*
 * Holds club selection flags, an optional summary shot and a club count, and parcels them in a
 * fixed order. That order is the boolean array, then a 0/1 flag followed by the shot's own parcel
 * data when present, then the count. createFromParcel reads in that same order and hands the shot
 * to ShotSummaryDataDTO.CREATOR.
 */
package com.garmin.android.apps.golf.dto.device.golfsimulator

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SolriNoSummaryStateDTO (
    var selectedClubs: BooleanArray = BooleanArray(0),
    var selectedSummaryShot: ShotSummaryDataDTO? = null,
    var totalClubCount: Int = 0,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SolriNoSummaryStateDTO> =
            object : Parcelable.Creator<SolriNoSummaryStateDTO> {
                override fun createFromParcel(`in`: Parcel): SolriNoSummaryStateDTO {
                    return SolriNoSummaryStateDTO (
                        selectedClubs = `in`.createBooleanArray()!!,
                        // A leading 0 marks a missing shot, 1 a parcelled one
                        selectedSummaryShot = if (`in`.readInt() == 0) null else ShotSummaryDataDTO.CREATOR.createFromParcel(`in`),
                        totalClubCount = `in`.readInt(),
                    )
                }

                override fun newArray(size: Int): Array<SolriNoSummaryStateDTO?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * The array is compared by content rather than by identity, which the generated data-class
     * equals would not do for a BooleanArray.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != SolriNoSummaryStateDTO::class.java) return false

        other as SolriNoSummaryStateDTO
        if (!selectedClubs.contentEquals(other.selectedClubs)) return false
        if (selectedSummaryShot != other.selectedSummaryShot) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is built on the same content basis as equals, so equal states hash equally.
        var result = selectedClubs.contentHashCode()
        result = 31 * result + (selectedSummaryShot?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int = 0;

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeBooleanArray(selectedClubs)
        val shot = selectedSummaryShot
        if (shot == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            shot.writeToParcel(dest, flags)
        }
        dest.writeInt(totalClubCount)
    }
}
