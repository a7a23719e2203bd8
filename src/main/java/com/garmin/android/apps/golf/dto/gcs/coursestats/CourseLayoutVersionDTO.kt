/*
 * Carries a course layout version's scorecard count, date range and round types between Android
 * components through a Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields
 * in the same order: course id, end date, scorecard count, release date, round-type list. Any
 * field added or moved in one must be mirrored in the other.
 */
package com.garmin.android.apps.golf.dto.gcs.coursestats

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import org.joda.time.DateTime

@StabilityInferred(parameters = 0)
data class CourseLayoutVersionDTO(
  var courseGlobalId: Int? = null,
  var endLayoutVersionDate: DateTime? = null,
  var noOfScorecards: Int? = null,
  var releaseDate: DateTime? = null,
  var statsRoundTypes: ArrayList<String>? = null
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Nullable ints are written as a presence flag followed by the value
    val courseGlobalId = this.courseGlobalId
    if (courseGlobalId == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(courseGlobalId)
    }
    // Dates go through Java serialization, and the reader casts them back to DateTime, so a null
    // date comes back as null.
    dest.writeSerializable(endLayoutVersionDate)
    val noOfScorecards = this.noOfScorecards
    if (noOfScorecards == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(noOfScorecards)
    }
    dest.writeSerializable(releaseDate)
    dest.writeStringList(statsRoundTypes)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CourseLayoutVersionDTO> = object : Parcelable.Creator<CourseLayoutVersionDTO> {
      // Each readInt() == 0 test uses up the presence flag first, so the value int is read only
      // when the flag was 1. Arguments are evaluated left to right, which keeps these reads in
      // write order.
      override fun createFromParcel(source: Parcel): CourseLayoutVersionDTO = CourseLayoutVersionDTO(
        if (source.readInt() == 0) null else source.readInt(),
        source.readSerializable() as DateTime?,
        if (source.readInt() == 0) null else source.readInt(),
        source.readSerializable() as DateTime?,
        source.createStringArrayList()
      )

      override fun newArray(size: Int): Array<CourseLayoutVersionDTO?> {
        return arrayOfNulls(size)
      }
    }
  }
}
