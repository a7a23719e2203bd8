/*
 * Carries the values needed to open an activity: whether the round is active, the scorecard id,
 * and an optional leaderboard id and start time. These values are passed through a Parcel. The
 * nullable values use a flag then a value, so a missing value takes one Int and a present one
 * takes an Int plus a Long.
 */
package com.garmin.android.apps.golf.v3.activity.data

import android.os.Parcel
import android.os.Parcelable

/**
 * This holds the parameters for launching an activity.
 */
data class ActivityLaunchData(val isRoundActive: Boolean, val scorecardId: Long, val leaderboardId: Long?, val startTime: Long?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the argument order in createFromParcel exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isRoundActive) 1 else 0)
        dest.writeLong(scorecardId)
        // Nullable values are written as a presence flag followed by the value.
        val leaderboard = leaderboardId
        if (leaderboard == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(leaderboard)
        }
        // With leaderboardId null and startTime 1000, the writes are the active flag, the
        // scorecard id, 0, 1, then 1000.
        val start = startTime
        if (start == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(start)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityLaunchData> = object : Parcelable.Creator<ActivityLaunchData> {
            override fun createFromParcel(parcel: Parcel): ActivityLaunchData {
                // Kotlin evaluates the arguments left to right, so each flag is read just before
                // the Long it guards. The Long is read only when the flag is non-zero.
                return ActivityLaunchData(parcel.readInt() != 0, parcel.readLong(),
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        if (parcel.readInt() == 0) null else parcel.readLong())
            }

            // Supplies a typed array of nulls for the Parcelable framework.
            override fun newArray(size: Int): Array<ActivityLaunchData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
