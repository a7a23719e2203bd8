/*
 * Packs a course snapshot's ids, name, location and release date into a Parcel and rebuilds it
 * from one. Each of the three nullable ids takes a flag int plus, when present, a value int. The
 * five strings follow through writeString, which also carries null. createFromParcel reads in
 * exactly this order, so any added or reordered field must change in both places together.
 */
package com.garmin.android.apps.golf.dto.gcs.coursestats

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class CourseSnapshotPlayerDTO(
  var courseGlobalId: Int? = null,
  var courseSnapshotId: Int? = null,
  var backNineCourseGlobalId: Int? = null,
  var name: String? = null,
  var country: String? = null,
  var city: String? = null,
  var state: String? = null,
  var releaseDate: String? = null
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Nullable ints are written as a presence flag followed by the value
    val courseGlobalId = this.courseGlobalId
    // For example, courseGlobalId = 42 writes 1 then 42, while null writes only 0. That is why the
    // reader must skip the value read when the flag is 0.
    if (courseGlobalId == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(courseGlobalId)
    }
    val courseSnapshotId = this.courseSnapshotId
    if (courseSnapshotId == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(courseSnapshotId)
    }
    val backNineCourseGlobalId = this.backNineCourseGlobalId
    if (backNineCourseGlobalId == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(backNineCourseGlobalId)
    }
    dest.writeString(name)
    dest.writeString(country)
    dest.writeString(city)
    dest.writeString(state)
    dest.writeString(releaseDate)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CourseSnapshotPlayerDTO> = object : Parcelable.Creator<CourseSnapshotPlayerDTO> {
      // Constructor arguments are evaluated left to right, so these positional reads line up with
      // the write order: three flagged ids, then the five strings.
      override fun createFromParcel(source: Parcel): CourseSnapshotPlayerDTO = CourseSnapshotPlayerDTO(
        if (source.readInt() == 0) null else source.readInt(),
        if (source.readInt() == 0) null else source.readInt(),
        if (source.readInt() == 0) null else source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
      )

      override fun newArray(size: Int): Array<CourseSnapshotPlayerDTO?> {
        return arrayOfNulls(size)
      }
    }
  }
}
