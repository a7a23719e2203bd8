/*
 * Holds one golf shot's record as nullable properties and turns it into an Android Parcel and
 * back. writeToParcel writes the fields in a fixed sequence. Each nullable number and each nested
 * location gets an int marker first: 0 for null, 1 for present. CREATOR.createFromParcel reads the
 * same sequence back, so the two field lists must always change together. The start and end
 * locations are written and read by CourseStatsLocationDTO's own parcel methods, inline in the
 * same parcel.
 */
package com.garmin.android.apps.golf.dto.gcs.coursestats

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property defaults to null, so the no-argument constructor gives an empty shot. As a data
 * class, equals and hashCode compare all seventeen properties.
 */
data class CourseStatsShotDTO(
    var autoShotType: String? = null,
    var clubId: Long? = null,
    var clubName: String? = null,
    var confidenceLevel: String? = null,
    var endLoc: CourseStatsLocationDTO? = null,
    var holeNumber: Int? = null,
    var id: Long? = null,
    var lastModifiedTime: String? = null,
    var meters: Double? = null,
    var playerProfileId: Long? = null,
    var scorecardId: Long? = null,
    var shotOrder: Int? = null,
    var shotSource: String? = null,
    var shotTime: Long? = null,
    var shotTimeZoneOffset: Long? = null,
    var shotType: String? = null,
    var startLoc: CourseStatsLocationDTO? = null
): Parcelable {

    /**
     * Returning 0 reports that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings go straight to writeString, which itself accepts null. Numbers cannot be null in a
     * parcel, so each one gets a marker first. For example, clubId 7 writes int 1 and then long 7,
     * while a null clubId writes only int 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(autoShotType)
        if (clubId == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeLong(clubId!!);
        }
        dest.writeString(clubName)
        dest.writeString(confidenceLevel)
        if (endLoc == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            // The location's bytes follow its marker directly. Reading them back relies on
            // CourseStatsLocationDTO consuming exactly what its writeToParcel produced.
            endLoc?.writeToParcel(dest, flags);
        }
        if (holeNumber == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(holeNumber!!);
        }
        if (id == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeLong(id!!);
        }
        dest.writeString(lastModifiedTime)
        if (meters == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeDouble(meters!!);
        }
        if (playerProfileId == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeLong(playerProfileId!!);
        }
        if (scorecardId == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeLong(scorecardId!!);
        }
        if (shotOrder == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(shotOrder!!);
        }
        dest.writeString(shotSource)
        if (shotTime == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeLong(shotTime!!);
        }
        if (shotTimeZoneOffset == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeLong(shotTimeZoneOffset!!);
        }
        dest.writeString(shotType)
        if (startLoc == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            startLoc?.writeToParcel(dest, flags);
        }
    }

    /**
     * Android looks up a Parcelable's static CREATOR field, so the companion object keeps this
     * name.
     */
    companion object CREATOR : Parcelable.Creator<CourseStatsShotDTO> {

        override fun createFromParcel(parcel: Parcel): CourseStatsShotDTO {
            // Kotlin evaluates named arguments in the order they are written, which makes these
            // reads follow writeToParcel's order. When a marker is 0, the value read is skipped.
            return CourseStatsShotDTO(

                autoShotType = parcel.readString(),
                clubId = if (parcel.readInt() == 0) null else parcel.readLong(),
                clubName = parcel.readString(),
                confidenceLevel = parcel.readString(),
                endLoc = if (parcel.readInt() == 0) null else CourseStatsLocationDTO.CREATOR.createFromParcel(parcel),
                holeNumber = if (parcel.readInt() == 0) null else parcel.readInt(),
                id = if (parcel.readInt() == 0) null else parcel.readLong(),
                lastModifiedTime = parcel.readString(),
                meters = if (parcel.readInt() == 0) null else parcel.readDouble(),
                playerProfileId = if (parcel.readInt() == 0) null else parcel.readLong(),
                scorecardId = if (parcel.readInt() == 0) null else parcel.readLong(),
                shotOrder = if (parcel.readInt() == 0) null else parcel.readInt(),
                shotSource = parcel.readString(),
                shotTime = if (parcel.readInt() == 0) null else parcel.readLong(),
                shotTimeZoneOffset = if (parcel.readInt() == 0) null else parcel.readLong(),
                shotType = parcel.readString(),
                startLoc = if (parcel.readInt() == 0) null else CourseStatsLocationDTO.CREATOR.createFromParcel(parcel),
            )
        }

        /**
         * Gives the sized, null-filled array that Parcel needs when it rebuilds arrays of this
         * type.
         */
        override fun newArray(size: Int): Array<CourseStatsShotDTO?> {
            return arrayOfNulls(size)
        }
    }

}
