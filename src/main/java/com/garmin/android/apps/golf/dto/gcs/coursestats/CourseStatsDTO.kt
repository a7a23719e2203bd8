/*
 * Holds one golf course's identity, location, par and hole data, plus a nullable list of
 * per-round-type statistics, and moves them through an Android Parcel. writeToParcel flattens the
 * fields in a fixed order, and CREATOR.createFromParcel reads them back in that same order, so the
 * two must be changed together. Each nullable Int is sent as a 0/1 presence flag, followed by the
 * value when the flag is 1. The list is sent as a flag, then its size, then each element written
 * by the element's own writeToParcel and rebuilt by RoundTypeStatsDTO.CREATOR.
 */
package com.garmin.android.apps.golf.dto.gcs.coursestats

import android.os.Parcel
import android.os.Parcelable

data class CourseStatsDTO(
    var backNineGlobalId: Int? = null,
    var courseGlobalId: Int? = null,
    var courseSnapshotId: Int? = null,
    var courseName: String? = null,
    var country: String? = null,
    var city: String? = null,
    var state: String? = null,
    var holesPar: String? = null,
    var par: Int? = null,
    var holeCount: Int? = null,
    var roundTypeStats: ArrayList<RoundTypeStatsDTO>? = null,
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<CourseStatsDTO> {

            override fun newArray(size: Int): Array<CourseStatsDTO?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(`in`: Parcel): CourseStatsDTO {
                // Kotlin evaluates named arguments in the order they are written, so the reads
                // happen top to bottom and match the order used by writeToParcel. Reordering these
                // arguments would shift every later field.
                return CourseStatsDTO(
                    backNineGlobalId =
                    (if (`in`.readInt() == 0) null else `in`.readInt()),
                    courseGlobalId = (if (`in`.readInt() == 0) null else `in`.readInt()),
                    courseSnapshotId =
                        (if (`in`.readInt() == 0) null else `in`.readInt()),
                    courseName = `in`.readString(),
                    country = `in`.readString(),
                    city = `in`.readString(),
                    state = `in`.readString(),
                    holesPar = `in`.readString(),
                    par = (if (`in`.readInt() == 0) null else `in`.readInt()),
                    holeCount =
                    (if (`in`.readInt() == 0) null else `in`.readInt()),
                    roundTypeStats =
                    (if (`in`.readInt() == 0) null else {
                        // This size is only read when the presence flag was nonzero. A size of 0
                        // gives an empty list rather than null, so empty and absent lists stay
                        // distinct after a round trip.
                        val roundTypeStatsSize = `in`.readInt()
                        var roundTypeStats = ArrayList<RoundTypeStatsDTO>(roundTypeStatsSize)
                        var roundTypeStatsIndex = 0
                        // Each pass consumes exactly one element's bytes through the element
                        // creator, leaving the parcel positioned after the whole list.
                        while (roundTypeStatsIndex != roundTypeStatsSize) {
                            roundTypeStats.add(RoundTypeStatsDTO.CREATOR.createFromParcel(`in`))
                            roundTypeStatsIndex++
                        }
                        roundTypeStats
                    }),
                )
            }
        }
    }


    /**
     * Returning 0 declares that no special objects such as file descriptors are carried in the
     * parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares all eleven properties, the same set used by hashCode, so equal objects always hash
     * alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CourseStatsDTO) return false

        if (backNineGlobalId != other.backNineGlobalId) return false
        if (courseGlobalId != other.courseGlobalId) return false
        if (courseSnapshotId != other.courseSnapshotId) return false
        if (courseName != other.courseName) return false
        if (country != other.country) return false
        if (city != other.city) return false
        if (state != other.state) return false
        if (holesPar != other.holesPar) return false
        if (par != other.par) return false
        if (holeCount != other.holeCount) return false
        // ArrayList equality compares elements pairwise in order. The result therefore depends on
        // RoundTypeStatsDTO's own equals.
        if (roundTypeStats != other.roundTypeStats) return false

        return true
    }

    /**
     * Starts from 0 and folds in each field as 31 times the running value plus the field's hash,
     * with null counting as 0. An instance whose fields are all null hashes to 0, and values past
     * the Int range wrap around silently.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (backNineGlobalId?.hashCode() ?: 0)
        result = 31 * result + (courseGlobalId?.hashCode() ?: 0)
        result = 31 * result + (courseSnapshotId?.hashCode() ?: 0)
        result = 31 * result + (courseName?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (holesPar?.hashCode() ?: 0)
        result = 31 * result + (par?.hashCode() ?: 0)
        result = 31 * result + (holeCount?.hashCode() ?: 0)
        result = 31 * result + (roundTypeStats?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return """CourseStatsDTO(backNineGlobalId=$backNineGlobalId, courseGlobalId=$courseGlobalId, courseSnapshotId=$courseSnapshotId, courseName=$courseName, country=$country, city=$city, state=$state, holesPar=$holesPar, par=$par, holeCount=$holeCount, roundTypeStats=$roundTypeStats)"""
    }

    /**
     * The flags argument is not used for the scalar fields. It is passed on unchanged to each list
     * element.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writing 0 for null and 1 before a value lets the reader tell a missing Int from a stored
        // 0.
        if (backNineGlobalId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(backNineGlobalId!!)
        }
        if (courseGlobalId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(courseGlobalId!!)
        }
        if (courseSnapshotId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(courseSnapshotId!!)
        }
        // Parcel.writeString encodes null itself, so strings need no separate presence flag.
        out.writeString(courseName)
        out.writeString(country)
        out.writeString(city)
        out.writeString(state)
        out.writeString(holesPar)
        if (par == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(par!!)
        }
        if (holeCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(holeCount!!)
        }
        if (roundTypeStats == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size must come before the elements, because the reader needs it to know how many
            // elements to rebuild.
            out.writeInt(roundTypeStats!!.size)
            for (arrayElement in roundTypeStats!!) {
                arrayElement.writeToParcel(out, flags)
            }
        }
    }
}
