/*
 * Holds a token record that is decoded from JSON through kotlinx.serialization and can also travel
 * between Android components as a Parcelable. The SerialName annotations map JSON keys onto
 * differently named properties, such as oAuthTokenId onto tokenId. Only tokenId and consumerKey
 * are non-null. The parcel round trip relies on writeToParcel and the Parcel constructor handling
 * the thirteen fields in one shared order.
 */
package com.garmin.android.partner.datasharing.networking.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PartnerToken(
    @SerialName("oAuthTokenId")
    val tokenId: String,
    @SerialName("applicationName")
    val applicationName: String?,
    @SerialName("companyName")
    val companyName: String?,
    @SerialName("imageUrl")
    val imageUrl: String?,
    @SerialName("termsOfUseUrl")
    val termsOfUseUrl: String?,
    @SerialName("privacyPolicyUrl")
    val privacyPolicyUrl: String?,
    @SerialName("companyWebsite")
    val companyWebsiteKey: String?,
    @SerialName("consumerName")
    val consumerName: String?,
    @SerialName("callBackUrl")
    val callbackUrl: String?,
    @SerialName("consentTypeId")
    val consentTypeId: String?,
    @SerialName("consumerKey")
    val consumerKey: String,
    @SerialName("firstbeatServerSideAnalysisEnabled")
    val firstBeatEnabled: Boolean?,
    @SerialName("requestTokenAuthorizationProhibited")
    val authProhibited: Boolean?
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them, and tokenId and consumerKey are
     * asserted non-null. Each Boolean? is read as a flag int: 0 gives null and no further int is
     * consumed, otherwise the next int gives the value, where nonzero means true. For example,
     * ints 1,0 yield false.
     */
    internal constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }
    )

    /**
     * Returns 0 because no field needs special marshalling flags such as a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flags argument is ignored. Adding or reordering a field here must be mirrored in the
     * Parcel constructor, or every later field is read shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tokenId)
        parcel.writeString(applicationName)
        parcel.writeString(companyName)
        parcel.writeString(imageUrl)
        parcel.writeString(termsOfUseUrl)
        parcel.writeString(privacyPolicyUrl)
        parcel.writeString(companyWebsiteKey)
        parcel.writeString(consumerName)
        parcel.writeString(callbackUrl)
        parcel.writeString(consentTypeId)
        parcel.writeString(consumerKey)

        // Nullable booleans are written as a presence flag followed by the value
        firstBeatEnabled.let { it1 ->
            if(it1 == null){
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // A true value is written as ints 1,1 and a false value as 1,0.
                parcel.writeInt(if (it1) 1 else 0)
            }
        }

        authProhibited.let { it1 ->
            if(it1 == null){
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it1) 1 else 0)
            }
        }
    }

    class Creator : Parcelable.Creator<PartnerToken> {
        override fun createFromParcel(parcel: Parcel): PartnerToken {
            return PartnerToken(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for the caller to fill.
         */
        override fun newArray(size: Int): Array<PartnerToken?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Android looks up a static field named CREATOR on Parcelable classes, and JvmField exposes
     * this one as a plain static field.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PartnerToken> = Creator()
    }
}
