/*
 * Carries one club's numeric and text attributes and lets Android pass it between components
 * through a Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order: value, name, shaftLength, loftAngle, lieAngle, displayRange, valid.
 */
package com.garmin.android.apps.golf.dto.gcs

import android.os.Parcel
import android.os.Parcelable

/**
 * valid defaults to true, while every other field defaults to null.
 */
data class GenericClubDTO (
    var value: Int? = null,
    var name: String? = null,
    var shaftLength: Double? = null,
    var loftAngle: Double? = null,
    var lieAngle: Double? = null,
    var displayRange: String? = null,
    var valid: Boolean? = true
    ): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Each nullable field is written as a presence flag (0/1) followed by its value
    override fun writeToParcel(dest: Parcel, flags: Int) {

        if (this.value == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(this.value!!) }
        // name and displayRange are written without a flag because writeString accepts null.
        dest.writeString(this.name)
        if (this.shaftLength == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeDouble(this.shaftLength!!) }
        if (this.loftAngle == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeDouble(this.loftAngle!!) }
        if (this.lieAngle == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeDouble(this.lieAngle!!) }
        dest.writeString(this.displayRange)
        // A boolean takes two ints: the presence flag, then 1 for true or 0 for false, so false
        // writes 1, 0.
        if (this.valid == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (this.valid!!) 1 else 0) }

    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<GenericClubDTO> {
            override fun createFromParcel(parcel: Parcel): GenericClubDTO {
                // Arguments are evaluated left to right, so each flag is read just before the
                // value it guards. Moving one argument would misalign every read after it.
                return GenericClubDTO(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }
            override fun newArray(size: Int): Array<GenericClubDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
