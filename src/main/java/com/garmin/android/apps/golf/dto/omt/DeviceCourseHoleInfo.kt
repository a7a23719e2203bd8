/*
 * Carries one hole's data, mapped to JSON keys by Gson annotations, and lets it pass between
 * Android components as a Parcelable. writeToParcel writes the fields in constructor order and
 * hands each nested element to its own writeToParcel. CREATOR rebuilds an instance by reading the
 * same values back in the same order. A Parcel holds no field names, so any write that is added,
 * removed or reordered needs the matching change in createFromParcel.
 */
package com.garmin.android.apps.golf.dto.omt

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class DeviceCourseHoleInfo(
    @SerializedName("GreenRadii") val greenRadii: ArrayList<Int>,
    @SerializedName("Handicaps") val handicaps: ArrayList<DeviceCourseHandicapInfo>,
    @SerializedName("Hazards") val hazards: ArrayList<DeviceCourseHazardInfo>,
    @SerializedName("HoleNumber") val holeNumber: Int,
    @SerializedName("InfoMask") val infoMask: Int,
    @SerializedName("Line") val line: ArrayList<DeviceCourseLineInfo>,
    @SerializedName("Pars") val pars: ArrayList<DeviceCourseParInfo>
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each list is written as its size followed by its elements
        dest.writeInt(greenRadii.size)
        // For example, greenRadii of [12, 15] is written as 2, 12, 15, while an empty list writes
        // only 0 and reads back as an empty ArrayList.
        greenRadii.forEach { dest.writeInt(it) }
        dest.writeInt(handicaps.size)
        // Elements get no null marker or type tag, so the reader expects exactly size non-null
        // elements of the declared class.
        handicaps.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(hazards.size)
        hazards.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(holeNumber)
        dest.writeInt(infoMask)
        dest.writeInt(line.size)
        line.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(pars.size)
        pars.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeviceCourseHoleInfo> {
            // Kotlin evaluates constructor arguments left to right, so each readInt takes the next
            // value in the order writeToParcel wrote it.
            override fun createFromParcel(parcel: Parcel) =
                DeviceCourseHoleInfo(
                    parcel.readInt().let { size ->
                        ArrayList<Int>(size).apply { repeat(size) { add(parcel.readInt()) } }
                    },
                    parcel.readInt().let { size ->
                        ArrayList<DeviceCourseHandicapInfo>(size).apply {
                            // Handicaps and hazards are rebuilt through parcelableCreator, which
                            // finds the class's CREATOR, while line and pars call their CREATOR
                            // fields directly.
                            repeat(size) { add(parcelableCreator<DeviceCourseHandicapInfo>().createFromParcel(parcel)) }
                        }
                    },
                    parcel.readInt().let { size ->
                        ArrayList<DeviceCourseHazardInfo>(size).apply {
                            repeat(size) { add(parcelableCreator<DeviceCourseHazardInfo>().createFromParcel(parcel)) }
                        }
                    },
                    parcel.readInt(), parcel.readInt(),
                    parcel.readInt().let { size ->
                        ArrayList<DeviceCourseLineInfo>(size).apply {
                            repeat(size) { add(DeviceCourseLineInfo.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    parcel.readInt().let { size ->
                        ArrayList<DeviceCourseParInfo>(size).apply {
                            repeat(size) { add(DeviceCourseParInfo.CREATOR.createFromParcel(parcel)) }
                        }
                    })

            override fun newArray(size: Int) = arrayOfNulls<DeviceCourseHoleInfo>(size)
        }
    }
}
