/*
 * Carries one numbered point of a course line, with its position as two integer semicircle fields
 * and optional closure and flag codes, mapped from JSON by Gson names and passed between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the same five
 * fields in the same order, with a presence marker before each nullable value. The latitude,
 * longitude and location properties are derived from the stored integers through GPSUtil on every
 * read.
 */
package com.garmin.android.apps.golf.dto.omt

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.golf.util.GPSUtil
import com.google.gson.annotations.SerializedName

data class DeviceCourseLinePointInfo(
    @SerializedName("Closure")
    val closure: Int?,
    @SerializedName("Flag")
    val flag: Int?,
    @SerializedName("Latitude")
    val latitudeSemicircle: Int,
    @SerializedName("Longitude")
    val longitudeSemicircle: Int,
    @SerializedName("PointNumber")
    val pointNumber: Int
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are prefixed with a presence marker (0 = null, 1 = value follows)
        if (closure == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // This branch runs only when closure is non-null, so the smart cast lets it be written
            // as a plain Int.
            dest.writeInt(closure)
        }
        if (flag == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(flag)
        }
        // The non-null fields follow the two optional ones, and createFromParcel reads them back
        // in this exact order, so reordering either side shifts every later value.
        dest.writeInt(latitudeSemicircle)
        dest.writeInt(longitudeSemicircle)
        dest.writeInt(pointNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    val location: Location
        get() {
            // A new Location is built on each access with only latitude and longitude set, so
            // every caller gets its own object.
            return Location("").apply {
                latitude = this@DeviceCourseLinePointInfo.latitude
                longitude = this@DeviceCourseLinePointInfo.longitude
            }
        }

    val latitude: Double
        get() = GPSUtil.fromSemicircles(latitudeSemicircle, 32)
    val longitude: Double
        get() = GPSUtil.fromSemicircles(longitudeSemicircle, 32)

    companion object CREATOR : Parcelable.Creator<DeviceCourseLinePointInfo> {
        override fun createFromParcel(parcel: Parcel): DeviceCourseLinePointInfo {
            // Each nullable argument reads its marker first and then the value only if the marker
            // is nonzero, matching writeToParcel; a zero marker consumes no value int.
            return DeviceCourseLinePointInfo(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DeviceCourseLinePointInfo?> {
            return arrayOfNulls(size)
        }
    }
}
