/*
 * Holds the text for a consent screen, parsed by Gson from the JSON keys named in each
 * @SerializedName, and lets it pass between Android components as a Parcelable. writeToParcel
 * writes the fifteen fields in declaration order. The Parcel constructor, reached through
 * CREATOR.createFromParcel, reads them back in that same order, so the two sequences must always
 * change together. The link and copy-block lists are carried through the nested types' own CREATOR
 * objects.
 */
package com.garmin.android.apps.golf.dto.gc.consent

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ConsentTextDTO(
    @SerializedName("consentTypeId")
    val consentTypeId: String?,
    @SerializedName("locale")
    val locale: String?,
    @SerializedName("version")
    val version: String?,
    @SerializedName("consentLinks")
    val consentLinks: List<ConsentTermAndPolicyDTO>?,
    @SerializedName("consentCopyBlocks")
    val consentCopyBlocks: List<ConsentBodyBlockDTO>?,
    @SerializedName("headline")
    val headline: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("displayName")
    val displayName: String?,
    @SerializedName("grantButton")
    val grantButton: String?,
    @SerializedName("rejectButton")
    val rejectButton: String?,
    @SerializedName("revokeHeadline")
    val revokeHeadline: String?,
    @SerializedName("revokeCopyBlocks")
    val revokeCopyBlocks: List<ConsentBodyBlockDTO>?,
    @SerializedName("revokeLinks")
    val revokeLinks: List<ConsentTermAndPolicyDTO>?,
    @SerializedName("revokeCancelButton")
    val revokeCancelButton: String?,
    @SerializedName("revokeConsentButton")
    val revokeConsentButton: String?,
) : Parcelable {
    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them; any
     * mismatch would shift every later field. A null parcel gives an object whose fields are all
     * null.
     */
    constructor(parcel: Parcel?) : this(
        parcel?.readString(),
        parcel?.readString(),
        parcel?.readString(),
        parcel?.createTypedArrayList(ConsentTermAndPolicyDTO.CREATOR),
        parcel?.createTypedArrayList(ConsentBodyBlockDTO.CREATOR),
        parcel?.readString(),
        parcel?.readString(),
        parcel?.readString(),
        parcel?.readString(),
        parcel?.readString(),
        parcel?.readString(),
        parcel?.createTypedArrayList(ConsentBodyBlockDTO.CREATOR),
        parcel?.createTypedArrayList(ConsentTermAndPolicyDTO.CREATOR),
        parcel?.readString(),
        parcel?.readString()
    )

    /**
     * No field holds a file descriptor, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * Strings and lists may be null. writeString stores null as is, and writeTypedList marks a
     * null list so that createTypedArrayList returns null for it rather than an empty list.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(consentTypeId)
        dest.writeString(locale)
        dest.writeString(version)
        dest.writeTypedList(consentLinks)
        dest.writeTypedList(consentCopyBlocks)
        dest.writeString(headline)
        dest.writeString(description)
        dest.writeString(displayName)
        dest.writeString(grantButton)
        dest.writeString(rejectButton)
        dest.writeString(revokeHeadline)
        dest.writeTypedList(revokeCopyBlocks)
        dest.writeTypedList(revokeLinks)
        dest.writeString(revokeCancelButton)
        dest.writeString(revokeConsentButton)
    }

    /**
     * Android uses this CREATOR to unparcel instances, and it delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<ConsentTextDTO> {
        override fun createFromParcel(parcel: Parcel): ConsentTextDTO {
            return ConsentTextDTO(parcel)
        }

        override fun newArray(size: Int): Array<ConsentTextDTO?> {
            return arrayOfNulls(size)
        }
    }

}
