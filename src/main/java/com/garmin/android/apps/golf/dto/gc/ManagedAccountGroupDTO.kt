/*
 * Groups managed account members under an optional group id and carries them across Android
 * Parcels. writeToParcel puts a 0/1 presence marker before each nullable field, and the Parcel
 * constructor reads the same ints in the same order. Each member is written by its own
 * writeToParcel and read back through ManagedAccountMemberDTO.CREATOR, while this class's CREATOR
 * sends unparceling to the Parcel constructor.
 */
package com.garmin.android.apps.golf.dto.gc

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
data class ManagedAccountGroupDTO(
    val managedAccountGroupId: Int?,
    val managedAccountMemberList: List<ManagedAccountMemberDTO>?
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order; a null id was written as a lone 0, so the second
     * readInt is skipped.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        // A non-zero marker is followed by the list size and its members
        if (parcel.readInt() == 0) null else List(parcel.readInt()) {
            ManagedAccountMemberDTO.CREATOR.createFromParcel(parcel)
        }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (managedAccountGroupId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(managedAccountGroupId)
        }
        if (managedAccountMemberList == null) {
            dest.writeInt(0)
            // Nothing follows the list, so a null list ends this object's data with a single 0.
            return
        }
        dest.writeInt(1)
        // Size comes before the members so the constructor can build a list of that length; two
        // members write 1, 2, then two member records.
        dest.writeInt(managedAccountMemberList.size)
        for (memberDTO in managedAccountMemberList) {
            memberDTO.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ManagedAccountGroupDTO> {
            override fun createFromParcel(parcel: Parcel): ManagedAccountGroupDTO {
                return ManagedAccountGroupDTO(parcel)
            }

            override fun newArray(size: Int): Array<ManagedAccountGroupDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
