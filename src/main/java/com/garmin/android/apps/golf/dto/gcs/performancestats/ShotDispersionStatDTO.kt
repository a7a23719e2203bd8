/*
 * Holds shot dispersion statistics whose JSON keys come from the Gson annotations, and flattens
 * them into an Android Parcel and back. The reading and writing sides must agree exactly:
 * writeToParcel and the private Parcel constructor handle the same fields in the same order, so
 * adding, removing or reordering a field means changing both. The insight and detail objects are
 * written inline by their own writeToParcel and read back through their CREATORs. The longest shot
 * goes through writeParcelable and readParcelable instead. Android rebuilds instances through
 * CREATOR.
 */
package com.garmin.android.apps.golf.dto.gcs.performancestats

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.golf.dto.gcs.performanceinsights.DriveInsightDTO
import com.google.gson.annotations.SerializedName

/**
 * The defaults of zero and an empty array apply only when Kotlin code leaves an argument out.
 * Every field is a nullable var, so a null survives a parcel round trip as null.
 */
data class ShotDispersionStatDTO(
    @SerializedName("numberOfRounds") var numberOfRounds: Short? = 0,
    @SerializedName("percentFairwayLeft") var percentFairwayLeft: Float? = 0F,
    @SerializedName("percentFairwayRight") var percentFairwayRight: Float? = 0F,
    @SerializedName("percentFairwayHit") var percentFairwayHit: Float? = 0F,
    @SerializedName("minShotDistance") var minShotDistance: Float? = 0F,
    @SerializedName("maxShotDistance") var maxShotDistance: Float? = 0F,
    @SerializedName("avgShotDistance") var avgShotDistance: Float? = 0F,
    @SerializedName("minDispersionDistance") var minDispersionDistance: Float? = 0F,
    @SerializedName("maxDispersionDistance") var maxDispersionDistance: Float? = 0F,
    @SerializedName("longestShot") var longestShot: LongestDriveDTO? = null,
    @SerializedName("driveInsight") var driveInsight: DriveInsightDTO? = null,
    @SerializedName("shotDispersionDetails") var shotDispersionDetails: Array<ShotDispersionDetailDTO>? = arrayOf(),
) : Parcelable {

    // Each nullable value is preceded by a 0/1 flag telling whether it is present.
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt().toShort(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        parcel.readParcelable(ShotDispersionStatDTO::class.java.classLoader),
        if (parcel.readInt() == 0) null else DriveInsightDTO.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else {
            // The count written before the elements sizes the array, and each element then reads
            // its own bytes in turn. An empty array is written as flag 1 and count 0, so it comes
            // back empty, not null.
            Array(parcel.readInt()) {
                ShotDispersionDetailDTO.CREATOR.createFromParcel(parcel)
            }
        }
    ) {
    }

    override fun describeContents(): Int {
        // Zero declares that the parcel holds no file descriptors.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel has no short writer, so the Short is widened to Int here and narrowed back with
        // toShort when read.
        dest.writeInt(if (numberOfRounds == null) 0 else 1)
        numberOfRounds?.let { dest.writeInt(it.toInt()) }
        dest.writeInt(if (percentFairwayLeft == null) 0 else 1)
        percentFairwayLeft?.let { dest.writeFloat(it) }
        dest.writeInt(if (percentFairwayRight == null) 0 else 1)
        percentFairwayRight?.let { dest.writeFloat(it) }
        dest.writeInt(if (percentFairwayHit == null) 0 else 1)
        percentFairwayHit?.let { dest.writeFloat(it) }
        dest.writeInt(if (minShotDistance == null) 0 else 1)
        minShotDistance?.let { dest.writeFloat(it) }
        dest.writeInt(if (maxShotDistance == null) 0 else 1)
        maxShotDistance?.let { dest.writeFloat(it) }
        dest.writeInt(if (avgShotDistance == null) 0 else 1)
        avgShotDistance?.let { dest.writeFloat(it) }
        dest.writeInt(if (minDispersionDistance == null) 0 else 1)
        minDispersionDistance?.let { dest.writeFloat(it) }
        dest.writeInt(if (maxDispersionDistance == null) 0 else 1)
        maxDispersionDistance?.let { dest.writeFloat(it) }
        // There is no presence flag here because writeParcelable records null or the class name
        // itself, which readParcelable in the constructor expects.
        dest.writeParcelable(longestShot, flags)
        dest.writeInt(if (driveInsight == null) 0 else 1)
        // No class name is written, so the reader must already know the type and uses
        // DriveInsightDTO.CREATOR.
        driveInsight?.writeToParcel(dest, flags)
        dest.writeInt(if (shotDispersionDetails == null) 0 else 1)
        shotDispersionDetails?.let {
            dest.writeInt(it.size)
            for (index in it.indices) {
                it[index].writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ShotDispersionStatDTO> {
        override fun createFromParcel(parcel: Parcel): ShotDispersionStatDTO {
            return ShotDispersionStatDTO(parcel)
        }

        override fun newArray(size: Int): Array<ShotDispersionStatDTO?> {
            // Parcel uses this for typed arrays, and each slot stays null until it is filled.
            return arrayOfNulls(size)
        }
    }
}
