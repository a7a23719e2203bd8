/*
 * Models a typed group of consent body blocks read from JSON. It parcels the block list inline.
 * The list is written as a presence flag, then its size, then each ConsentBodyBlock's own fields,
 * and createFromParcel reverses that sequence.
 */
package com.garmin.android.consent.data.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * {
 *     "textType": "string",
 *     "textBlocks": [
 *         {
 *             "style": "string",
 *             "copy": "string",
 *             "headline": "string"
 *         }
 *     ]
 * }
 */
data class ConsentText(
    @SerializedName("textType")
    @Expose
    val type: ContentTextType,
    @SerializedName("textBlocks")
    @Expose
    val textBlocks: List<ConsentBodyBlock>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The type is stored by its enum name. Renaming a constant would break valueOf on parcels
        // that were written earlier.
        parcel.writeString(type.name)
        val blocks = textBlocks
        // A null list writes only the flag 0. An empty list writes 1 and then 0, so null and empty
        // stay distinct after a round trip.
        if (blocks == null) {
            parcel.writeInt(0)
            return
        }
        // Presence flag, then the size, then each block.
        parcel.writeInt(1)
        parcel.writeInt(blocks.size)
        for (block in blocks) {
            block.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConsentText> {
        override fun createFromParcel(parcel: Parcel): ConsentText {
            // valueOf throws for a name with no matching constant.
            val type = ContentTextType.valueOf(parcel.readString()!!)
            val list: ArrayList<ConsentBodyBlock>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                // For example, two blocks were written as 1, 2 and then three strings per block,
                // so this reads 2 and then calls createFromParcel twice.
                val size = parcel.readInt()
                list = ArrayList(size)
                repeat(size) {
                    list.add(ConsentBodyBlock.CREATOR.createFromParcel(parcel))
                }
            }
            return ConsentText(type, list)
        }

        override fun newArray(size: Int): Array<ConsentText?> {
            return arrayOfNulls(size)
        }
    }
}
