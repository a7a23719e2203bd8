package com.garmin.android.apps.golf.dto.device.golfsimulator

import android.os.Parcel
import android.os.Parcelable

/**
 * Defaults are non-null, so a parcel only carries null when a caller sets one.
 */
data class ClubSummaryDataDTO(
    var clubId: Long? = -1L,
    var clubTypeId: Int? = -1,
    var clubName: String? = null,
    var noOfShots: Int? = 0,
    var maxTotal: Int? = 0,
    var minTotal: Int? = 0,
    var avgTotal: Int? = 0,
    var avgCarry: Int? = 0,
    var model: String?= null
) : SummaryDataDTO() {
    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation.
     *
     * @return a bitmask indicating the set of special object types marshalled
     * by the Parcelable.
     */
    override fun describeContents(): Int {
        // Only primitives and strings are written, with no file descriptors.
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable number goes out as a flag, 0 for null and 1 for present, then the value
        // only when present. For example, clubId 7 writes 1 then 7.
        if (clubId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(clubId!!.toLong())
        }

        if (clubTypeId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(clubTypeId!!)
        }
        // Strings carry no flag because Parcel.writeString accepts null.
        dest.writeString(clubName)

        if (noOfShots == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(noOfShots!!)
        }

        if (maxTotal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(maxTotal!!)
        }

        if (minTotal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(minTotal!!)
        }

        if (avgTotal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(avgTotal!!)
        }


        if (avgCarry == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(avgCarry!!)
        }

        dest.writeString(model)
    }

    companion object CREATOR : Parcelable.Creator<ClubSummaryDataDTO> {
        override fun createFromParcel(parcel: Parcel): ClubSummaryDataDTO {
            // Named arguments are evaluated in source order, which must match the write order
            // above. Moving one read shifts every later field.
            return ClubSummaryDataDTO(
                clubId = if (parcel.readInt() == 0) null else parcel.readLong(),
                clubTypeId = if (parcel.readInt() == 0) null else parcel.readInt(),
                clubName = parcel.readString(),
                noOfShots = if (parcel.readInt() == 0) null else parcel.readInt(),
                maxTotal = if (parcel.readInt() == 0) null else parcel.readInt(),
                minTotal = if (parcel.readInt() == 0) null else parcel.readInt(),
                avgTotal = if (parcel.readInt() == 0) null else parcel.readInt(),
                avgCarry = if (parcel.readInt() == 0) null else parcel.readInt(),
                model = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ClubSummaryDataDTO?> {
            return arrayOfNulls(size)
        }
    }
}
