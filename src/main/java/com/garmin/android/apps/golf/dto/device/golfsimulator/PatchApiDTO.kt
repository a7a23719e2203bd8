/*
 * Wraps a list of patch operations for passing through an Android Parcel. writeToParcel writes the
 * count and hands each element to PatchOperationDTO.writeToParcel. CREATOR reads the count and
 * calls PatchOperationDTO.CREATOR that many times, so PatchOperationDTO owns the per-element
 * layout.
 */
package com.garmin.android.apps.golf.dto.device.golfsimulator

import android.os.Parcel
import android.os.Parcelable

data class PatchApiDTO(
    val operations: List<PatchOperationDTO>
): Parcelable {

    override fun describeContents(): Int = 0

    // The list is written as its size followed by each operation
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(operations.size)
        for (operation in operations) {
            operation.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PatchApiDTO> =
            object : Parcelable.Creator<PatchApiDTO> {
                override fun createFromParcel(source: Parcel): PatchApiDTO {
                    // The size comes first, so a value of 2 means two operations follow in their
                    // written order.
                    val size = source.readInt()
                    // Capacity is set to the count so the list does not grow while it fills.
                    val list = ArrayList<PatchOperationDTO>(size)
                    var i = 0
                    while (i != size) {
                        list.add(PatchOperationDTO.CREATOR.createFromParcel(source))
                        i++
                    }
                    return PatchApiDTO(
                        operations = list,
                    )
                }

                override fun newArray(size: Int): Array<PatchApiDTO?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
