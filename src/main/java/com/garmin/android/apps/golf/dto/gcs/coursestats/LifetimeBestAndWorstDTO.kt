/*
 * Holds a player's best and worst round figures, each of which may be absent, and parcels them.
 * writeToParcel writes each field as an int presence flag, followed by the value only when the
 * field is non-null. Creator reads a flag and then, if needed, a value, using the same field order
 * and types. If the two orders differ, every later read is shifted.
 */
package com.garmin.android.apps.golf.dto.gcs.coursestats

import android.os.Parcel
import android.os.Parcelable

data class LifetimeBestAndWorstDTO(
    var bestRoundGir: Float? = null,
    var bestRoundPuttsPerHole: Float? = null,
    var bestRoundStrokes: Int? = null,
    var worstRoundGir: Float? = null,
    var worstRoundPuttsPerHole: Float? = null,
    var worstRoundStrokes: Int? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable value is preceded by a presence flag (0 = null, 1 = value follows)
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        bestRoundGir.let {
            if (it == null) writeInt(0) else { writeInt(1); writeFloat(it) }
        }
        bestRoundPuttsPerHole.let {
            if (it == null) writeInt(0) else { writeInt(1); writeFloat(it) }
        }
        // Stroke counts are written with writeInt and the other figures with writeFloat, so the
        // reader must use the matching read call for each field.
        bestRoundStrokes.let {
            if (it == null) writeInt(0) else { writeInt(1); writeInt(it) }
        }
        worstRoundGir.let {
            if (it == null) writeInt(0) else { writeInt(1); writeFloat(it) }
        }
        worstRoundPuttsPerHole.let {
            if (it == null) writeInt(0) else { writeInt(1); writeFloat(it) }
        }
        worstRoundStrokes.let {
            if (it == null) writeInt(0) else { writeInt(1); writeInt(it) }
        }
    }

    class Creator : Parcelable.Creator<LifetimeBestAndWorstDTO> {
        /**
         * A null field takes up only its flag. Example: with bestRoundStrokes = 72 and all other
         * fields null, the parcel holds the ints 0, 0, 1, 72, 0, 0, 0. The last field tests for a
         * non-zero flag rather than a zero one, which gives the same result because only 0 or 1 is
         * ever written.
         */
        override fun createFromParcel(parcel: Parcel): LifetimeBestAndWorstDTO = LifetimeBestAndWorstDTO(
            bestRoundGir = if (parcel.readInt() == 0) null else parcel.readFloat(),
            bestRoundPuttsPerHole = if (parcel.readInt() == 0) null else parcel.readFloat(),
            bestRoundStrokes = if (parcel.readInt() == 0) null else parcel.readInt(),
            worstRoundGir = if (parcel.readInt() == 0) null else parcel.readFloat(),
            worstRoundPuttsPerHole = if (parcel.readInt() == 0) null else parcel.readFloat(),
            worstRoundStrokes = if (parcel.readInt() != 0) parcel.readInt() else null
        )

        override fun newArray(size: Int): Array<LifetimeBestAndWorstDTO?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LifetimeBestAndWorstDTO> = Creator()
    }
}
