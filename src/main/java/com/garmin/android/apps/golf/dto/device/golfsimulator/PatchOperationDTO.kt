/*
 * Holds one patch operation, made of an op name, a target path and a value of any type. It is
 * parcelled as two strings followed by a typed value.
 */
package com.garmin.android.apps.golf.dto.device.golfsimulator

import android.os.Parcel
import android.os.Parcelable

data class PatchOperationDTO(
    val op: String,
    val path: String,
    val value: Any?
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(op)
        dest.writeString(path)
        // writeValue tags the value with its type, so the value must be a type Parcel supports or
        // the write throws.
        dest.writeValue(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PatchOperationDTO> =
            object : Parcelable.Creator<PatchOperationDTO> {
                override fun createFromParcel(source: Parcel): PatchOperationDTO = PatchOperationDTO(
                    op = source.readString()!!,
                    path = source.readString()!!,
                    value = source.readValue(PatchOperationDTO::class.java.classLoader)
                )

                override fun newArray(size: Int): Array<PatchOperationDTO?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
