/*
 * A Parcelable carrier of chip-shot insights: an optional potential value, a nested green-hit
 * insight and a nested putt potential. writeToParcel emits a presence flag for each field, then
 * either the float or the nested object's own serialized form. The private constructor reads flags
 * and values in the same order and finds the nested readers through parcelableCreator. CREATOR
 * exposes that constructor to the framework.
 */
package com.garmin.android.apps.golf.dto.gcs.performanceinsights

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class ChipInsightDTO(val potential: Float? = null,
                          val greenHitInsight: GreenHitInsightDTO? = null,
                          val puttPotential: PuttPotentialDTO? = null) : Parcelable {

    // Each value is preceded by a presence flag: 0 means null
    private constructor(parcel: Parcel) : this(if (parcel.readInt() == 0) null else parcel.readFloat(),
            if (parcel.readInt() == 0) null else parcelableCreator<GreenHitInsightDTO>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcelableCreator<PuttPotentialDTO>().createFromParcel(parcel))

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (potential == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(potential)
        }
        if (greenHitInsight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested object writes inline after its flag, so its layout must match what
            // GreenHitInsightDTO's creator reads.
            greenHitInsight.writeToParcel(dest, flags)
        }
        if (puttPotential == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            puttPotential.writeToParcel(dest, flags)
        }
    }

    /**
     * A return of 0 means no special contents such as file descriptors are included.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChipInsightDTO> {
            override fun createFromParcel(parcel: Parcel) = ChipInsightDTO(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ChipInsightDTO?>(size)
        }
    }
}
