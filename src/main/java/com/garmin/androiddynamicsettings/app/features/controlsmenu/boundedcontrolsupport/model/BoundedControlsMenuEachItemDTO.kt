package com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Data transfer object for a single control of the bounded controls menu.
 */
class BoundedControlsMenuEachItemDTO(
    val id: String?,
    var index: Int,
    val required: Boolean?,
    val buttonIcon: Int,
    val buttonLabelNameId: Int,
    // 'sequenceNumber' records the order in which the control was loaded.
    val sequenceNumber: Int
) : Parcelable {

    /**
     * Yields a null id, index 0 and null required.
     */
    constructor() : this(null, 0, null, 0, 0, 0)

    override fun describeContents(): Int = 0

    /**
     * The field order must match the argument order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeInt(index)
        // A nullable Boolean is written as a presence flag followed by 0 or 1.
        if (required == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (required) 1 else 0)
        }
        out.writeInt(buttonIcon)
        out.writeInt(buttonLabelNameId)
        out.writeInt(sequenceNumber)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BoundedControlsMenuEachItemDTO> {
            override fun createFromParcel(parcel: Parcel): BoundedControlsMenuEachItemDTO {
                // Arguments are evaluated left to right, so reads follow write order. The presence
                // flag is read first, and the value only if the flag is nonzero. For example, true
                // is read as 1, 1 and null as a single 0.
                val carouselControlItem = BoundedControlsMenuEachItemDTO(
                    parcel.readString(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )

                return carouselControlItem
            }

            override fun newArray(size: Int): Array<BoundedControlsMenuEachItemDTO?> {
                return arrayOfNulls(size)
            }

        }

        // Next sequence number handed out to a loaded control
        @JvmField
        var sequenceCounter = 0
    }
}
