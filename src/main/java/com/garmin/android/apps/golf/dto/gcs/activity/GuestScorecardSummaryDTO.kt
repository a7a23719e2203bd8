/*
 * Carries a guest's optional name and four integer score values, and flattens them into an Android
 * Parcel and back. writeToParcel and CREATOR.createFromParcel handle the fields in the same
 * positional order, so a change to one must be mirrored in the other.
 */
package com.garmin.android.apps.golf.dto.gcs.activity

import android.os.Parcel
import android.os.Parcelable

data class GuestScorecardSummaryDTO(
  val name: String?,
  val scoreWithHandicap: Int,
  val scoreWithoutHandicap: Int,
  val strokes: Int,
  val typeScore: Int,
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Writes name first and then the four ints in constructor order; writeString accepts null,
     * matching the nullable name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(scoreWithHandicap)
        dest.writeInt(scoreWithoutHandicap)
        dest.writeInt(strokes)
        dest.writeInt(typeScore)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GuestScorecardSummaryDTO> = object : Parcelable.Creator<GuestScorecardSummaryDTO> {
            // Reads values back by position, so this argument order must match the write order
            // exactly.
            override fun createFromParcel(source: Parcel): GuestScorecardSummaryDTO = GuestScorecardSummaryDTO(
                source.readString(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt()
            )

            override fun newArray(size: Int): Array<GuestScorecardSummaryDTO?> = arrayOfNulls(size)
        }
    }
}
