/*
 * Holds one styled block of consent text as three nullable strings, and parcels them in the order
 * style, copy, headline.
 */
package com.garmin.android.apps.golf.dto.gc.consent

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ConsentBodyBlockDTO(
    @SerializedName("style")
    val style: String?,
    @SerializedName("copy")
    val copy: String?,
    @SerializedName("headline")
    val headline: String?
) : Parcelable {
    /**
     * Reads the three strings in the order writeToParcel wrote them. A null parcel yields a block
     * with all three fields null.
     */
    constructor(parcel: Parcel?) : this(
        parcel?.readString(),
        parcel?.readString(),
        parcel?.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(style)
        dest.writeString(copy)
        dest.writeString(headline)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<ConsentBodyBlockDTO> {
        override fun createFromParcel(parcel: Parcel): ConsentBodyBlockDTO {
            return ConsentBodyBlockDTO(parcel)
        }

        override fun newArray(size: Int): Array<ConsentBodyBlockDTO?> {
            return arrayOfNulls(size)
        }
    }
}
