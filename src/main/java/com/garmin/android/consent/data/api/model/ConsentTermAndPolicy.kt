/*
 * Models a linked term or policy as display text plus a URL, read by Gson from JSON. It can be
 * passed across Android Parcels, and both fields are nullable.
 */
package com.garmin.android.consent.data.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * {
 *     "text": "string",
 *     "url": "string"
 * }
 */
data class ConsentTermAndPolicy(
    @SerializedName("text")
    @Expose
    val text: String?,
    @SerializedName("url")
    @Expose
    val url: String?
) : Parcelable {

    /**
     * createFromParcel reads text and then url, so this write order has to stay the same.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConsentTermAndPolicy> {
        override fun createFromParcel(parcel: Parcel): ConsentTermAndPolicy {
            return ConsentTermAndPolicy(
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<ConsentTermAndPolicy?> {
            return arrayOfNulls(size)
        }
    }
}
