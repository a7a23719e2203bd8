/*
 * Holds a course's identifiers, an optional group, and its lists of holes and tees, and writes the
 * whole tree into one Parcel by passing each hole and tee to its own writeToParcel. CREATOR reads
 * the values back in the exact order they were written, so both sides must change together.
 */
package com.garmin.android.apps.golf.dto.omt

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeviceCourseInfo(
    @SerializedName("BuildId") val buildId: Int,
    @SerializedName("GlobalLayoutId") val globalLayoutId: Int,
    @SerializedName("Group") val group: Int?,
    @SerializedName("Holes") val holes: ArrayList<DeviceCourseHoleInfo>,
    @SerializedName("Tees") val tees: ArrayList<DeviceCourseTeeInfo>
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(buildId)
        dest.writeInt(globalLayoutId)
        // Nullable values are prefixed with a presence marker
        if (group == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(group)
        }
        dest.writeInt(holes.size)
        // Each hole writes all of its nested lists here, so the tees' size prefix comes after the
        // last hole's data.
        holes.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(tees.size)
        tees.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeviceCourseInfo> {
            override fun createFromParcel(parcel: Parcel) =
                DeviceCourseInfo(
                    parcel.readInt(), parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt().let { size ->
                        ArrayList<DeviceCourseHoleInfo>(size).apply {
                            repeat(size) { add(DeviceCourseHoleInfo.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    parcel.readInt().let { size ->
                        ArrayList<DeviceCourseTeeInfo>(size).apply {
                            repeat(size) { add(DeviceCourseTeeInfo.CREATOR.createFromParcel(parcel)) }
                        }
                    })

            override fun newArray(size: Int) = arrayOfNulls<DeviceCourseInfo>(size)
        }
    }
}
