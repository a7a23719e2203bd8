/*
 * Carries one shot's penalty stroke count and scoring result, and lets Android pass it through a
 * Parcel as two ints that are written and read back in the same order.
 */
package com.garmin.unity.apps.golf.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
data class GolfShot(
    val penaltyStrokeCount: Int,
    val scoringResult: Int,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.penaltyStrokeCount)
        dest.writeInt(this.scoringResult)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GolfShot> {
        override fun createFromParcel(parcel: Parcel): GolfShot {
            // Kotlin evaluates arguments left to right, so the first int read becomes
            // penaltyStrokeCount, which matches the order writeToParcel uses.
            return GolfShot(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<GolfShot?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GolfShot> = Creator()
    }
}
