/*
 * Describes a leaderboard tournament: its id, end time, course, course details, chosen hole
 * numbers and tee box, plus a downloaded size. It travels through a Parcel, and createFromParcel
 * must read each field in the same order and format that writeToParcel wrote it.
 */
package com.garmin.android.apps.golf.golfsimulator.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.garmin.android.apps.golf.dto.omt.GolfCourseDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.dto.omt.TeeboxDTO

@Keep
@StabilityInferred(parameters = 0)
data class GolfSimTournamentInfo(
    val leaderboardId: Long,
    val tournamentEndTime: Long,
    val golfCourse: GolfCourseDTO,
    val golfCourseDetails: GolfCourseDetailsDTO,
    val holeNumbers: IntArray,
    val teeBox: TeeboxDTO,
    val totalDownloadedSizeBytes: Long = -1L,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.apply {
            writeLong(leaderboardId)
            writeLong(tournamentEndTime)
            writeParcelable(golfCourse, flags)
            // Written directly, without the class header that writeParcelable adds, so the reader
            // must call GolfCourseDetailsDTO.CREATOR itself rather than readParcelable; changing
            // one side misaligns every field after it.
            golfCourseDetails.writeToParcel(this, flags)
            writeIntArray(holeNumbers)
            writeParcelable(teeBox, flags)
            // Carries the -1 default unchanged when no size was supplied.
            writeLong(totalDownloadedSizeBytes)
        }
    }

    companion object CREATOR : Parcelable.Creator<GolfSimTournamentInfo> {
        override fun createFromParcel(parcel: Parcel): GolfSimTournamentInfo {
            parcel.apply {
                // The non-null assertions throw if a course, hole array or tee box comes back
                // null, so a parcel must hold all of them.
                return GolfSimTournamentInfo(
                    leaderboardId = readLong(),
                    tournamentEndTime = readLong(),
                    golfCourse = parcel.readParcelable<GolfCourseDTO>(GolfSimTournamentInfo::class.java.classLoader)!!,
                    golfCourseDetails = GolfCourseDetailsDTO.CREATOR.createFromParcel(this),
                    holeNumbers = createIntArray()!!,
                    teeBox = parcel.readParcelable<TeeboxDTO>(GolfSimTournamentInfo::class.java.classLoader)!!,
                    totalDownloadedSizeBytes = readLong(),
                )
            }
        }

        override fun newArray(size: Int): Array<GolfSimTournamentInfo?> {
            return arrayOfNulls(size)
        }
    }
}
