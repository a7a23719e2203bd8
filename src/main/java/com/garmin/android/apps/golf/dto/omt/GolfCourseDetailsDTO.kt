/*
 * Holds one course's details as read by Gson from JSON, including its pars, tee boxes and holes,
 * and carries them between Android components through a hand-written Parcel format. writeToParcel
 * and createFromParcel in CREATOR must handle the fields in exactly the same order. Each array
 * goes as a count followed by its elements, and each nullable field goes as a 0/1 flag followed by
 * its value only when present. findTheMedianTee picks a reference tee from the men's tee boxes by
 * slope, and hasGreenContour treats an unset flag as false.
 */
package com.garmin.android.apps.golf.dto.omt

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class GolfCourseDetailsDTO(
    @JvmField var GlobalLayoutId: Long = -1,
    @JvmField var BuildId: Int = -1,
    var PartNumber: String? = null,
    @JvmField var Name: String? = null,
    @JvmField @SerializedName("Pars") var CoursePars: Array<CourseParDTO> = arrayOf(),
    @JvmField var Teeboxes: Array<TeeboxDTO> = arrayOf(),
    @JvmField var Holes: Array<HoleDTO> = arrayOf(),
    @JvmField var Latitude: Int? = null,
    @JvmField var Longitude: Int? = null,
    var CourseGenVersion: Int = -1,
    var HasGreenContour: Boolean? = null
): Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<GolfCourseDetailsDTO> {
            // Reads the fields in the order writeToParcel writes them. Each array is sized from
            // the count read just before its loop, and the cast is needed because arrayOfNulls
            // gives arrays with nullable elements. The nullable Ints and the Boolean read a flag
            // first and read the value only when the flag is non-zero.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel) = GolfCourseDetailsDTO(
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    arrayOfNulls<CourseParDTO>(parcel.readInt()).also { pars ->
                        for (i in pars.indices) {
                            pars[i] = parcel.readParcelable(GolfCourseDetailsDTO::class.java.classLoader)
                        }
                    } as Array<CourseParDTO>,
                    arrayOfNulls<TeeboxDTO>(parcel.readInt()).also { teeboxes ->
                        for (i in teeboxes.indices) {
                            teeboxes[i] = parcel.readParcelable(GolfCourseDetailsDTO::class.java.classLoader)
                        }
                    } as Array<TeeboxDTO>,
                    arrayOfNulls<HoleDTO>(parcel.readInt()).also { holes ->
                        for (i in holes.indices) {
                            holes[i] = parcel.readParcelable(GolfCourseDetailsDTO::class.java.classLoader)
                        }
                    } as Array<HoleDTO>,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<GolfCourseDetailsDTO?> = arrayOfNulls(size)
        }
    }

    fun isValid() = true

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(GlobalLayoutId)
        dest.writeInt(BuildId)
        dest.writeString(PartNumber)
        dest.writeString(Name)
        // The count goes first so the reader can size its array before reading the elements.
        dest.writeInt(CoursePars.size)
        for (i in CoursePars.indices) {
            dest.writeParcelable(CoursePars[i], flags)
        }
        dest.writeInt(Teeboxes.size)
        for (i in Teeboxes.indices) {
            dest.writeParcelable(Teeboxes[i], flags)
        }
        dest.writeInt(Holes.size)
        for (i in Holes.indices) {
            dest.writeParcelable(Holes[i], flags)
        }
        // A leading 0 means null and nothing follows, while 1 means the value comes next. Latitude
        // and Longitude use this same layout.
        if (Latitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(Latitude!!)
        }
        if (Longitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(Longitude!!)
        }
        dest.writeInt(CourseGenVersion)
        // Written as a flag and then 1 or 0, so null, false and true come back as three distinct
        // states.
        if (HasGreenContour == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (HasGreenContour == true) 1 else 0)
        }
    }

    /**
     * Returns null when no tee box has Type "MEN" and a slope. For slopes 113, 120 and 125 it
     * returns the 120 tee at index 3/2 = 1. For 113, 120, 125 and 131 it returns index 4/2-1 = 1,
     * which is again 120, the lower of the two middle slopes.
     */
    fun findTheMedianTee(): TeeboxDTO? {
        // Here, we use "slope" to identify the median tee

        // Collect all male's tees and find the number
        val teeboxList = arrayListOf<TeeboxDTO>()
        for (teebox in this.Teeboxes) {
            if ("MEN" == teebox.Type && teebox.Slope != null) {
                teeboxList.add(teebox)
            }
        }
        if (teeboxList.isEmpty()) {
            return null
        }

        // Sort the tees in ascending order by slope
        val compareBySlope = { teebox1: TeeboxDTO, teebox2: TeeboxDTO -> teebox1.Slope!! - teebox2.Slope!! }
        // Subtracting two Shorts yields an Int, so the difference cannot overflow. The sort is
        // stable, so tees with equal slope keep their array order.
        teeboxList.sortWith(Comparator(compareBySlope))
        return if (teeboxList.size % 2 != 0) {
            // Return the median tee if there is an odd number of male's tees
            teeboxList[teeboxList.size / 2]
        } else {
            // Return the lower of the two middle slopes if there is an even number of male's tees
            teeboxList[teeboxList.size / 2 - 1]
        }
    }

    fun hasGreenContour() = HasGreenContour == true
}
