/*
 * Describes one course line, with optional flags, length and code and a list of points, and writes
 * it into a Parcel for transfer. createFromParcel reads back every value writeToParcel writes, in
 * the same order, using the same 0/1 presence marker for each nullable field.
 */
package com.garmin.android.apps.golf.dto.omt

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeviceCourseLineInfo(
    @SerializedName("CoordinateCount") val coordinateCount: Int,
    @SerializedName("Flags") val flags: Int?,
    @SerializedName("Length") val length: Int?,
    @SerializedName("LineCode") val lineCode: Int?,
    @SerializedName("LineId") val lineId: Int,
    @SerializedName("Points") val points: ArrayList<DeviceCourseLinePointInfo>
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(coordinateCount)
        // Inside this method the bare name flags refers to the Parcel flags parameter, so
        // this.flags is needed to reach the property.
        if (this.flags == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(this.flags)
        }
        // For example, null flags, a length of 40 and a null lineCode are written as 0, 1, 40, 0.
        if (length == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(length)
        }
        if (lineCode == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(lineCode)
        }
        dest.writeInt(lineId)
        dest.writeInt(points.size)
        // Here flags is the method parameter and is passed on to each point. coordinateCount is
        // written on its own and is not taken from points.size.
        points.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeviceCourseLineInfo> {
            override fun createFromParcel(parcel: Parcel) =
                DeviceCourseLineInfo(
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt().let { size ->
                        ArrayList<DeviceCourseLinePointInfo>(size).apply {
                            repeat(size) { add(DeviceCourseLinePointInfo.CREATOR.createFromParcel(parcel)) }
                        }
                    })

            override fun newArray(size: Int) = arrayOfNulls<DeviceCourseLineInfo>(size)
        }
    }
}
