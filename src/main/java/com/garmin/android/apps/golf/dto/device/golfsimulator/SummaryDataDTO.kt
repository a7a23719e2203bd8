/*
 * Wraps an optional summary item type so it can travel in a Parcel. It is written as a presence
 * flag followed by the enum constant's name, and read back by looking that name up.
 */
package com.garmin.android.apps.golf.dto.device.golfsimulator

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.golf.enums.SolriNoSummaryItemType

open class SummaryDataDTO(
   open var type: SolriNoSummaryItemType? = null
): Parcelable {

    companion object CREATOR : Parcelable.Creator<SummaryDataDTO> {
        override fun createFromParcel(parcel: Parcel): SummaryDataDTO {
            return with(parcel) {
                SummaryDataDTO(
                    type = when (parcel.readInt()) {
                        0 -> null
                        else -> SolriNoSummaryItemType.valueOf(parcel.readString()!!)
                    }
                )
            }
        }

        override fun newArray(size: Int): Array<SummaryDataDTO?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            when (val type = type) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeString(type.name)
                }
            }
        }
    }
}
