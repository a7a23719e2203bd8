/*
 * Carries one page of activity results, with a page number, a page size, a has-next-page flag and
 * three optional lists of activities. It is passed between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel share one positional format: three ints, then, for
 * each list in turn, a presence int, a size and the items. Items are written with their own
 * writeToParcel and read with their own CREATOR, so no type marker is stored. Reading therefore
 * depends entirely on matching order.
 */
package com.garmin.android.apps.golf.dto.gcs.activity

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class ActivityDTO(
    val pageNumber: Int,
    val rowsPerPage: Int,
    val hasNextPage: Boolean,
    val scorecardActivities: List<ScorecardActivityDTO?>?,
    val tournamentActivities: MutableList<TournamentActivityDTO?>?,
    val solriNoActivities: MutableList<SolriNoActivityDTO?>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(pageNumber)
        dest.writeInt(rowsPerPage)
        // Stored as 1 or 0; the reader treats any non-zero int as true.
        dest.writeInt(if (hasNextPage) 1 else 0)

        // Each list is written as a presence flag, its size and then its items
        if (scorecardActivities == null) {
            // For [a, b] the output is 1, 2, then a's fields, then b's. A null list writes only 0,
            // and an empty list writes 1, 0.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val listSize = scorecardActivities.size
            dest.writeInt(listSize)

            for (i in 0..<listSize) {
                // A null element throws at !!, so a list may be null but its elements may not be
                // when parceling.
                scorecardActivities.get(i)!!.writeToParcel(dest, flags)
            }
        }

        if (tournamentActivities == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val listSize = tournamentActivities.size
            dest.writeInt(listSize)

            for (i in 0..<listSize) {
                tournamentActivities[i]!!.writeToParcel(dest, flags)
            }
        }

        if (solriNoActivities == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val listSize = solriNoActivities.size
            dest.writeInt(listSize)

            for (i in 0..<listSize) {
                solriNoActivities[i]!!.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityDTO?> = object : Parcelable.Creator<ActivityDTO?> {
            // Reads the same sequence back. The lists must be read in the order they were written,
            // because nothing in the stream marks where one list ends and the next begins.
            override fun createFromParcel(parcel: Parcel): ActivityDTO {
                val pageNumber = parcel.readInt()
                val rowsPerPage = parcel.readInt()
                val hasNextPage = parcel.readInt() != 0
                val scorecardActivities = if (parcel.readInt() == 0)
                    null
                else {
                    val listSize = parcel.readInt()
                    // The capacity is presized to listSize. The rebuilt list is a mutable
                    // ArrayList even for scorecardActivities, which the constructor types as a
                    // read-only List.
                    val list = ArrayList<ScorecardActivityDTO?>(listSize)
                    for (i in 0..<listSize) {
                        list.add(ScorecardActivityDTO.Companion.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
                val tournamentActivities = if (parcel.readInt() == 0)
                    null
                else {
                    val listSize = parcel.readInt()
                    val list = ArrayList<TournamentActivityDTO?>(listSize)
                    for (i in 0..<listSize) {
                        // Each item consumes exactly the bytes its own writeToParcel produced,
                        // leaving the parcel positioned at the next item or list flag.
                        list.add(TournamentActivityDTO.Companion.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
                val solriNoActivities = if (parcel.readInt() == 0)
                    null
                else {
                    val listSize = parcel.readInt()
                    val list = ArrayList<SolriNoActivityDTO?>(listSize)
                    for (i in 0..<listSize) {
                        list.add(SolriNoActivityDTO.Companion.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
                // Lists absent when written come back as null rather than as empty lists.
                return ActivityDTO(
                    pageNumber, rowsPerPage, hasNextPage, scorecardActivities, tournamentActivities,
                    solriNoActivities
                )
            }

            override fun newArray(i: Int): Array<ActivityDTO?> {
                return arrayOfNulls<ActivityDTO>(i)
            }
        }
    }
}
