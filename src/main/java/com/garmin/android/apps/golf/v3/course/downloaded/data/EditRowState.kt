/*
 * One row of the downloaded-course list in view or edit mode, with a checked flag for selection.
 * It is made Parcelable by hand, so the write and read orders must match.
 */
package com.garmin.android.apps.golf.v3.course.downloaded.data

import android.os.Parcel
import android.os.Parcelable

data class EditRowState(
    override val courseId: Int = -1,
    override val rowTitle: String = "",
    override val rowSubtitle : String = "",
    val mode: EditRowMode = EditRowMode.VIEW,
    val isChecked: Boolean = false
) : RowState (
    courseId = courseId,
    rowTitle = rowTitle,
    rowSubtitle = rowSubtitle
) {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The mode is stored by its enum constant name, and isChecked is stored as an int, 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(courseId)
        parcel.writeString(rowTitle)
        parcel.writeString(rowSubtitle)
        parcel.writeString(mode.name)
        parcel.writeInt(if (isChecked) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<EditRowState> {
        /**
         * Fields are read back in write order; any non-zero int restores isChecked as true, and an
         * unknown mode name makes valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel): EditRowState {
            return EditRowState(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                EditRowMode.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<EditRowState?> {
            return arrayOfNulls(size)
        }
    }

}
