/*
 * Describes one hole: its number, par, a finish reason code, fairways hit, putts and the shots
 * played. It goes into a Parcel as five ints, then the shot count, then each GolfShot's own two
 * ints. The Creator rebuilds it in that order, and GolfShotHistory nests these records inside its
 * own parcel layout.
 */
package com.garmin.unity.apps.golf.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
data class HoleRecord(
    val holeNumber: Int,
    val holePar: Int,
    val finishedReason: Int,
    val fairwaysHit: Int,
    val putts: Int,
    val shots: Array<GolfShot>,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.holeNumber)
        dest.writeInt(this.holePar)
        dest.writeInt(this.finishedReason)
        dest.writeInt(this.fairwaysHit)
        dest.writeInt(this.putts)
        val size = this.shots.size
        // A hole with three shots takes 5 + 1 + 3 × 2 = 12 ints in the parcel.
        dest.writeInt(size)
        for (i in 0 until size) {
            this.shots[i].writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if ((javaClass != other?.javaClass) || (other !is HoleRecord)) {
            return false
        }
        if (this.holeNumber != other.holeNumber) return false
        if (this.holePar != other.holePar) return false
        if (this.finishedReason != other.finishedReason) return false
        if (this.fairwaysHit != other.fairwaysHit) return false
        if (this.putts != other.putts) return false
        // the array is compared by reference
        if (this.shots != other.shots) return false
        return true
    }

    override fun hashCode(): Int {
        var result = this.holeNumber
        // Folds the five int fields into a base-31 polynomial before the shot array's content hash
        // is added.
        result = (((((((result * 31) + this.holePar) * 31) + this.finishedReason) * 31) + this.fairwaysHit) * 31) + this.putts
        return (result * 31) + this.shots.contentHashCode()
    }

    class Creator : Parcelable.Creator<HoleRecord> {
        override fun createFromParcel(parcel: Parcel): HoleRecord {
            // The five readInt calls map to holeNumber, holePar, finishedReason, fairwaysHit and
            // putts in argument order. The Array size is read before its initializer runs, and the
            // initializer then reads each shot.
            return HoleRecord(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                Array(parcel.readInt()) {
                    GolfShot.CREATOR.createFromParcel(parcel)
                },
            )
        }

        override fun newArray(size: Int): Array<HoleRecord?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * GolfShotHistory's Creator calls this CREATOR to read each of its records.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<HoleRecord> = Creator()
    }
}
