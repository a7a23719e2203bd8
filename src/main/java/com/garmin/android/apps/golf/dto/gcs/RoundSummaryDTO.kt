/*
 * Holds a round count plus best and average scores as nullable shorts and passes them through
 * Android Parcels. writeToParcel writes the fields in declaration order, and
 * Creator.createFromParcel reads the same sequence back. The two sides must keep the same field
 * order.
 */
package com.garmin.android.apps.golf.dto.gcs

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class RoundSummaryDTO(

    var numRounds: Short? = 0.toShort(),
    var bestScore: Short? = null,
    var averageScore: Short? = null,
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Each value is written as a presence flag (0 or 1), followed by the value as an int when present.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        when {
            numRounds != null -> {
                dest.writeInt(1)
                // Widening Short to Int loses nothing, so toShort on read restores the exact
                // value.
                dest.writeInt(numRounds!!.toInt())
            }
            else -> {
                dest.writeInt(0)
            }
        }
        when {
            bestScore != null -> {
                dest.writeInt(1)
                dest.writeInt(bestScore!!.toInt())
            }
            else -> {
                dest.writeInt(0)
            }
        }
        when {
            averageScore != null -> {
                dest.writeInt(1)
                dest.writeInt(averageScore!!.toInt())
            }
            else -> {
                dest.writeInt(0)
            }
        }
    }

    class Creator : Parcelable.Creator<RoundSummaryDTO> {
        override fun createFromParcel(source: Parcel): RoundSummaryDTO {
            // A 0 flag for numRounds yields null here, not the constructor default of 0, because
            // every argument is passed explicitly.
            return RoundSummaryDTO(
                when (source.readInt()) {
                    // Any nonzero flag counts as present and is followed by an int.
                    0 -> null
                    else -> source.readInt().toShort()
                },
                when (source.readInt()) {
                    0 -> null
                    else -> source.readInt().toShort()
                },
                when (source.readInt()) {
                    0 -> null
                    else -> source.readInt().toShort()
                }
            )
        }

        override fun newArray(size: Int): Array<RoundSummaryDTO?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("ConvertObjectToDataObject")
        @JvmField val CREATOR: Parcelable.Creator<RoundSummaryDTO> = Creator()
    }
}
