package com.garmin.android.apps.golf.dto.gc.consent

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Data transfer object (DTO) for a consent term and policy. It includes the text and URL for the term and policy.
 */
data class ConsentTermAndPolicyDTO(
        @SerializedName("text")
        val text: String?,

        @SerializedName("url")
        val url: String?) : Parcelable {
    /**
     * Reads text then url, matching writeToParcel. A null parcel gives both fields as null.
     */
    constructor(parcel: Parcel?) : this(
            parcel?.readString(),
            parcel?.readString()) {
    }

    /**
     * The order must stay text then url to match the parcel constructor. writeString keeps null
     * values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConsentTermAndPolicyDTO> {
        override fun createFromParcel(parcel: Parcel): ConsentTermAndPolicyDTO {
            return ConsentTermAndPolicyDTO(parcel)
        }

        override fun newArray(size: Int): Array<ConsentTermAndPolicyDTO?> {
            return arrayOfNulls(size)
        }
    }
}
