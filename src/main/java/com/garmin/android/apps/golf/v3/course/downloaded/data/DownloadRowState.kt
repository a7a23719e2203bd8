/*
 * One row of the course download list, carrying id, title, subtitle, a download status and a
 * progress value. It is made Parcelable by hand, so writeToParcel and createFromParcel must agree
 * on field order and types.
 */
package com.garmin.android.apps.golf.v3.course.downloaded.data

import android.os.Parcel
import android.os.Parcelable

data class DownloadRowState(
    override val courseId: Int = -1,
    override val rowTitle: String = "",
    override val rowSubtitle : String = "",
    val rowStatus: DownloadRowStatus = DownloadRowStatus.DOWNLOAD,
    val progress: Float = 0f
) : RowState (
    courseId = courseId,
    rowTitle = rowTitle,
    rowSubtitle = rowSubtitle
) {

    /**
     * Fields are written in constructor order, and the status is stored by its enum constant name
     * rather than its ordinal.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(courseId)
        parcel.writeString(rowTitle)
        parcel.writeString(rowSubtitle)
        parcel.writeString(rowStatus.name)
        parcel.writeFloat(progress)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DownloadRowState> {
        /**
         * Reads follow the write order exactly. The !! cannot fail on strings this class wrote,
         * since its properties are non-null, and valueOf throws if the stored name matches no
         * DownloadRowStatus constant.
         */
        override fun createFromParcel(parcel: Parcel): DownloadRowState {
            return DownloadRowState(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                DownloadRowStatus.valueOf(parcel.readString()!!),
                parcel.readFloat(),
            )
        }

        override fun newArray(size: Int): Array<DownloadRowState?> {
            return arrayOfNulls(size)
        }
    }
}
