/*
 * A Parcelable holder for a scorecard's average greens in regulation, average putts per hole,
 * score and scorecard id, each of which may be null. writeToParcel writes every field as an int
 * presence flag (0 or 1), followed by the value when it is present, in declaration order. The
 * private parcel constructor reads the same flags and values back in that order, so the two sides
 * must change together. CREATOR hands that constructor to the Android framework.
 */
package com.garmin.android.apps.golf.dto.gcs.coursestats

import android.os.Parcel
import android.os.Parcelable

data class ScorecardScoreStatsApiModelDTO(var avgGir: Float? = null, var avgPuttsPerHole: Float? = null,
                                          var score: Int? = null, var scorecardId: Int? = null) : Parcelable {

  // Each value is preceded by a presence flag: 0 means null
  private constructor(parcel: Parcel) : this(if (parcel.readInt() == 0) null else parcel.readFloat(),
      if (parcel.readInt() == 0) null else parcel.readFloat(),
      if (parcel.readInt() == 0) null else parcel.readInt(),
      if (parcel.readInt() == 0) null else parcel.readInt())

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // A mutable property can't be smart-cast to non-null, so it is copied into a local first.
    val avgGir = avgGir
    if (avgGir == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeFloat(avgGir)
    }
    val avgPuttsPerHole = avgPuttsPerHole
    if (avgPuttsPerHole == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeFloat(avgPuttsPerHole)
    }
    val score = score
    if (score == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(score)
    }
    val scorecardId = scorecardId
    if (scorecardId == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(scorecardId)
    }
  }

  /**
   * A return of 0 means no special contents such as file descriptors are flattened.
   */
  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<ScorecardScoreStatsApiModelDTO> {
      override fun createFromParcel(parcel: Parcel) = ScorecardScoreStatsApiModelDTO(parcel)
      // Returns an all-null array of the requested size, which the framework fills itself.
      override fun newArray(size: Int) = arrayOfNulls<ScorecardScoreStatsApiModelDTO?>(size)
    }
  }

}
