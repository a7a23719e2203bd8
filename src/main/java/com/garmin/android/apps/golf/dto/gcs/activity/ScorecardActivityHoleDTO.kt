/*
 * Holds one hole's number, stroke count and score-type value, and moves them through a Parcel as
 * three ints in that order. ScorecardActivityDTO writes lists of these inline and reads them back
 * through CREATOR.
 */
package com.garmin.android.apps.golf.dto.gcs.activity

import android.os.Parcel
import android.os.Parcelable

data class ScorecardActivityHoleDTO(
    val number: Int,
    val strokes: Int,
    val typeScore: Int
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(number)
        dest.writeInt(strokes)
        dest.writeInt(typeScore)
    }

    class Creator : Parcelable.Creator<ScorecardActivityHoleDTO> {
        /**
         * Kotlin evaluates constructor arguments from left to right, so the three reads line up
         * with the write order: number, strokes, typeScore.
         */
        override fun createFromParcel(source: Parcel) = ScorecardActivityHoleDTO(source.readInt(), source.readInt(), source.readInt())
        override fun newArray(size: Int) = arrayOfNulls<ScorecardActivityHoleDTO>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScorecardActivityHoleDTO> = Creator()
    }
}
