/*
 * Holds five optional round statistics as floats and passes them through Android Parcels.
 * writeToParcel writes the fields in declaration order. Creator.createFromParcel reads that same
 * sequence back as constructor arguments, so both sides must keep the same field order. CREATOR
 * exposes the Creator as the static field Android looks up.
 */
package com.garmin.android.apps.golf.dto.gcs

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class RoundStatDTO(

    var percentFairwayLeft: Float? = null,
    var percentFairwayRight: Float? = null,
    var percentFairwayHit: Float? = null,
    var percentGir: Float? = null,
    var puttsPerHole: Float? = null,
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Each value is written as a presence flag (0 or 1), followed by the float when present.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (percentFairwayLeft == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The !! is needed because a mutable property is not smart-cast after its null check.
            dest.writeFloat(percentFairwayLeft!!)
        }
        if (percentFairwayRight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(percentFairwayRight!!)
        }
        if (percentFairwayHit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(percentFairwayHit!!)
        }
        if (percentGir == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(percentGir!!)
        }
        if (puttsPerHole == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(puttsPerHole!!)
        }
    }

    class Creator : Parcelable.Creator<RoundStatDTO> {
        override fun createFromParcel(source: Parcel): RoundStatDTO {
            // Arguments are evaluated left to right, so each flag and float pair feeds the next
            // field in order. A nonzero flag counts as present, and a 0 flag reads no float.
            return RoundStatDTO(
                if (source.readInt() == 0) null else  { source.readFloat() },
                if (source.readInt() == 0) null else  { source.readFloat() },
                if (source.readInt() == 0) null else  { source.readFloat() },
                if (source.readInt() == 0) null else  { source.readFloat() },
                if (source.readInt() == 0) null else  { source.readFloat() }
            )
        }

        override fun newArray(size: Int): Array<RoundStatDTO?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("ConvertObjectToDataObject")
        @JvmField val CREATOR: Parcelable.Creator<RoundStatDTO> = Creator()
    }
}
