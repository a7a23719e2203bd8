/*
 * Bundles a simulation outcome: whether the user requested it, a mode value, one shot history per
 * player entry, and an optional leaderboard id. writeToParcel emits a flag int, the mode, a
 * history count followed by every history, and finally the leaderboard id behind a presence
 * marker. The Creator reads these fields back in exactly that sequence. simulationMode and
 * golfSimLeaderboardId are var, so they can change after construction, and equality and hash
 * change with them.
 */
package com.garmin.unity.apps.golf.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
data class GolfSimResult(
    val requestedByUser: Boolean,
    var simulationMode: Int = (0 or 0),
    val shotHistories: Array<GolfShotHistory>,
    var golfSimLeaderboardId: Long?,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Boolean travels as an int, 1 for true and 0 for false; the reader treats any nonzero
        // value as true.
        dest.writeInt(if (this.requestedByUser) 1 else 0)
        dest.writeInt(this.simulationMode)
        val size = this.shotHistories.size
        dest.writeInt(size)
        for (i in 0 until size) {
            this.shotHistories[i].writeToParcel(dest, flags)
        }
        // presence flag, then the value if there is one
        val l = this.golfSimLeaderboardId
        if (l == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            val value = l
            // After the marker 1, the id takes a full long slot, so the reader must check the
            // marker before it calls readLong.
            dest.writeLong(value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if ((javaClass != other?.javaClass) || (other !is GolfSimResult)) {
            return false
        }
        if (this.requestedByUser != other.requestedByUser) return false
        if (this.simulationMode != other.simulationMode) return false
        // the array is compared by reference
        if (this.shotHistories != other.shotHistories) return false
        if (this.golfSimLeaderboardId != other.golfSimLeaderboardId) return false
        return true
    }

    override fun hashCode(): Int {
        // 1231 and 1237 are the values Java's Boolean.hashCode gives for true and false.
        var result = if (this.requestedByUser) 1231 else 1237
        result = (((result * 31) + this.simulationMode) * 31) + this.shotHistories.contentHashCode()
        // A null leaderboard id hashes the same as 0L, so a null id and an id of 0 give the same
        // hash.
        val elvisLHS: Long = this.golfSimLeaderboardId ?: 0
        return (result * 31) + elvisLHS.hashCode()
    }

    class Creator : Parcelable.Creator<GolfSimResult> {
        override fun createFromParcel(parcel: Parcel): GolfSimResult {
            // The constructor parameters are filled in argument order, matching the write
            // sequence. The last argument reads the marker first and yields null when it is 0.
            return GolfSimResult(
                0 != parcel.readInt(),
                parcel.readInt(),
                Array<GolfShotHistory>(parcel.readInt()) {
                    GolfShotHistory.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() != 0) parcel.readLong() else null,
            )
        }

        override fun newArray(size: Int): Array<GolfSimResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GolfSimResult> = Creator()
    }
}
