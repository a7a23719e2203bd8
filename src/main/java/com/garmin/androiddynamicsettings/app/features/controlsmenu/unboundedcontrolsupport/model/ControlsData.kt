/*
 * Describes one controls menu entry: its id, an optional position, an optional required flag, and
 * resolved display text and icon. writeToParcel flattens it into a Parcel, and
 * Creator.createFromParcel reads the values back in the same sequence. Each nullable Int or
 * Boolean is written as a presence int, 0 for null or 1 followed by the value, so the reader knows
 * whether to read another int.
 */
package com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.model

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable

data class ControlsData(
    val id: String,
    var index: Int?,
    val required: Boolean?,
    val displayString: String,
    val displayDrawable: Drawable?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)

        // With index 3 the parcel gets 1 then 3; with null it gets only 0, and the reader then
        // skips the value read.
        if (index == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(index!!)
        }

        if (required == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The Boolean goes out as 1 or 0 after the presence int of 1; on read, any nonzero
            // value becomes true.
            out.writeInt(if (required) 1 else 0)
        }

        out.writeString(this.displayString)
        out.writeValue(this.displayDrawable)
    }
    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<ControlsData> {
        override fun createFromParcel(parcel: Parcel): ControlsData {
            // Asserts a non-null id and throws if the parcel holds a null string there.
            val id = parcel.readString()!!
            val hasIndex = parcel.readInt()
            // Reads the second int only when the presence int is nonzero, matching the writer's
            // optional value.
            val index = if (hasIndex == 0) {
                null
            } else {
                parcel.readInt()
            }

            val hasRequired = parcel.readInt()
            val required = if (hasRequired == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            // Like id, displayString must not be null when read back.
            val displayString = parcel.readString()!!
            val displayDrawable = parcel.readValue(ControlsData::class.java.classLoader) as Drawable?

            return ControlsData(id, index, required, displayString, displayDrawable);
        }

        override fun newArray(size: Int): Array<ControlsData?> {
            return arrayOfNulls(size);
        }
    }
}
