/*
 * Carries a save-game folder URL and an optional leaderboard id across Android component
 * boundaries by flattening both into a Parcel and rebuilding them in the same order.
 */
package com.garmin.android.apps.golf.golfsimulator.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
data class GolfSimResumeGameParams(
    val saveGameFolderUrl: String,
    val golfSimLeaderboardId: Long?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(this.saveGameFolderUrl)
        if (this.golfSimLeaderboardId == null) {
            dest.writeInt(0)
        } else {
            // Presence flag followed by the value
            dest.writeInt(1)
            dest.writeLong(this.golfSimLeaderboardId)
        }
    }

    companion object CREATOR : Parcelable.Creator<GolfSimResumeGameParams> {
        override fun createFromParcel(parcel: Parcel): GolfSimResumeGameParams {
            // Fields are read back in exactly the order writeToParcel wrote them; the first int
            // read is the presence flag, so 0 gives a null id and any other value means a long
            // follows, e.g. id 42 travels as 1 then 42.
            return GolfSimResumeGameParams(
                parcel.readString()!!,
                parcel.readInt().let { size ->
                    if (size == 0) {
                        null
                    } else {
                        parcel.readLong()
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<GolfSimResumeGameParams?> {
            return arrayOfNulls(size)
        }
    }
}
