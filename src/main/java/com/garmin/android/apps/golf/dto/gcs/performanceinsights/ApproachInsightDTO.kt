/*
 * A Parcelable bundle of approach-shot insights: an optional average distance, a nested putt
 * potential, and arrays of distance-range and club insights. Each field is written as a presence
 * flag. Nested objects then serialize themselves in place, and arrays write an element count
 * before their elements. The private constructor reads the same sequence back, using the count to
 * size each array and calling the element type's CREATOR once per slot. Values sit back to back
 * with no tags, so reordering fields on only one side shifts every later read.
 */
package com.garmin.android.apps.golf.dto.gcs.performanceinsights

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * The generated equals and hashCode compare the two Array properties by reference, so copies with
 * equal contents in separate arrays are not equal.
 */
data class ApproachInsightDTO(val averageDistance: Float? = null, val puttPotential: PuttPotentialDTO? = null,
                              val distRangeInsights: Array<DistRangeInsightDTO>? = null,
                              val clubInsights: Array<ClubInsightDTO>? = null) : Parcelable {

    // Each value is preceded by a presence flag: 0 means null; arrays then carry their length
    private constructor(parcel: Parcel) : this(if (parcel.readInt() == 0) null else parcel.readFloat(),
            parcel.run {
                if (readInt() != 0) {
                    // Resolves PuttPotentialDTO's CREATOR and reads the nested object from the
                    // current parcel position.
                    parcelableCreator<PuttPotentialDTO>().createFromParcel(this)
                } else {
                    null
                }
            },
            parcel.run {
                if (readInt() != 0) {
                    val size = readInt()
                    // The initializer runs once per index in ascending order, so elements come
                    // back in the order they were written. For example, a size of 3 reads three
                    // consecutive records.
                    Array<DistRangeInsightDTO>(size) { DistRangeInsightDTO.CREATOR.createFromParcel(this) }
                } else {
                    null
                }
            },
            parcel.run {
                if (readInt() != 0) {
                    val size = readInt()
                    Array<ClubInsightDTO>(size) { ClubInsightDTO.CREATOR.createFromParcel(this) }
                } else {
                    null
                }
            })

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (averageDistance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(averageDistance)
        }
        if (puttPotential == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested object writes its own fields with no length prefix, so its reader must
            // consume exactly what it wrote.
            puttPotential.writeToParcel(dest, flags)
        }
        if (distRangeInsights == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count precedes the elements so the reader can size the array. An empty array
            // writes flag 1 and size 0, and it comes back as an empty array rather than null.
            dest.writeInt(distRangeInsights.size)
            for (insight in distRangeInsights) {
                insight.writeToParcel(dest, flags)
            }
        }
        if (clubInsights == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(clubInsights.size)
            for (insight in clubInsights) {
                insight.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ApproachInsightDTO> {
            override fun createFromParcel(parcel: Parcel) = ApproachInsightDTO(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ApproachInsightDTO?>(size)
        }
    }
}
