/*
 * Holds the enabled state of the backward and forward navigation buttons, both true by default,
 * and implements Parcelable by hand: writeToParcel stores two ints and the nested Creator reads
 * them back in the same order.
 */
package com.garmin.android.apps.ui.patterns.range

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Stable

@Stable
public data class RangeControlNavButtonsStatus(
    /**!
     * Whether the backward nav is enabled
     */
    public val backwardNavEnabled: Boolean = true,

    /**!
     * Whether the forward nav is enabled
     */
    public val forwardNavEnabled: Boolean = true,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Backward is written before forward, and createFromParcel depends on this order.
        dest.writeInt(if (backwardNavEnabled) 1 else 0)
        dest.writeInt(if (forwardNavEnabled) 1 else 0)
    }

    public class Creator : Parcelable.Creator<RangeControlNavButtonsStatus> {
        override fun createFromParcel(parcel: Parcel): RangeControlNavButtonsStatus {
            // Arguments evaluate left to right, so the first int read becomes backwardNavEnabled,
            // and any nonzero value counts as true.
            return RangeControlNavButtonsStatus(parcel.readInt() != 0, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<RangeControlNavButtonsStatus?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<RangeControlNavButtonsStatus> = Creator()
    }
}
