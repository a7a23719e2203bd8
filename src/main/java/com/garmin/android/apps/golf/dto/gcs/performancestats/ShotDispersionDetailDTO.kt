/*
 * Holds one golf shot's dispersion record, with JSON keys mapped through Gson's SerializedName,
 * and carries it across Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel form a matched pair that must keep the same field order and the same
 * flag-then-value layout.
 */
package com.garmin.android.apps.golf.dto.gcs.performancestats

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * When constructor arguments are omitted, the ids and hole number default to -1 and the two
 * distances to 0F, not null.
 */
data class ShotDispersionDetailDTO (
    @SerializedName("shotId")
    val shotId: Long? = -1L,
    @SerializedName("scorecardId")
    var scorecardId: Int? = -1,
    @SerializedName("holeNumber")
    val holeNumber: Short? = -1,
    @SerializedName("shotTime")
    var shotTime: String? = null,
    @SerializedName("clubId")
    var clubId: Long?= -1L,
    @SerializedName("dispersionDistance")
    var dispersionDistance: Float? = 0F,
    @SerializedName("shotDistance")
    var shotDistance: Float? = 0F,
    @SerializedName("fairwayShotOutcome")
    val fairwayShotOutcome: String? = null
) : Parcelable {
    // Each nullable number is written as a presence flag (0 or 1) followed by its value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        shotId.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(it) } }
        scorecardId.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(it) } }
        // Parcel has no short writer, so the hole number is widened to Int here and narrowed back
        // with toShort when read.
        holeNumber.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(it.toInt());} }
        // Strings get no presence flag, since writeString and readString carry null themselves.
        dest.writeString(shotTime)
        clubId.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(it) } }
        dispersionDistance.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeFloat(it) } }
        shotDistance.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeFloat(it) } }
        dest.writeString(fairwayShotOutcome)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int { return 0 }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ShotDispersionDetailDTO> = object : Parcelable.Creator<ShotDispersionDetailDTO> {
            override fun createFromParcel(source: Parcel): ShotDispersionDetailDTO {
                // Arguments are positional and are read in write order. A null shotId writes only
                // a 0, so the reader skips readLong; a mismatch would shift every later field.
                return ShotDispersionDetailDTO(
                    if (source.readInt() == 0) null else source.readLong(),
                    if (source.readInt() == 0) null else source.readInt(),
                    if(source.readInt() == 0) null else source.readInt().toShort(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readLong(),
                    if (source.readInt() == 0) null else source.readFloat(),
                    if (source.readInt() == 0) null else source.readFloat(),
                    source.readString()
                )
            }
            // Fills the array with nulls.
            override fun newArray(size: Int): Array<ShotDispersionDetailDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
