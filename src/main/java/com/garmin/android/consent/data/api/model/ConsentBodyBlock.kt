/*
 * Models one styled block of consent text (style, copy and headline) that Gson reads from JSON.
 * The block can be passed across Android Parcels. ConsentText parcels these blocks inline by
 * calling writeToParcel and CREATOR directly.
 */
package com.garmin.android.consent.data.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * {
 *     "style": "string",
 *     "copy": "string",
 *     "headline": "string"
 * }
 */
data class ConsentBodyBlock(
    @SerializedName("style")
    @Expose
    val style: String?,
    @SerializedName("copy")
    @Expose
    val copy: String?,
    @SerializedName("headline")
    @Expose
    private val headline: String?
) : Parcelable {

    /**
     * The match is exact and case-sensitive, so "Emphasis" or a null style gives false.
     */
    fun isEmphasis(): Boolean {
        return style == "emphasis"
    }

    /**
     * All three fields are nullable strings. Reordering these writes without also reordering the
     * reads would silently swap them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(style)
        parcel.writeString(copy)
        parcel.writeString(headline)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConsentBodyBlock> {
        override fun createFromParcel(parcel: Parcel): ConsentBodyBlock {
            return ConsentBodyBlock(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ConsentBodyBlock?> {
            return arrayOfNulls(size)
        }
    }

}
