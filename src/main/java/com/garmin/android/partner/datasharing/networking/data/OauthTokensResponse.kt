/*
 * Response wrapping partner tokens, read from the thirdPartyTokens JSON field and able to pass
 * between Android components as a Parcelable.
 */
package com.garmin.android.partner.datasharing.networking.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class OauthTokensResponse(
    @SerialName("thirdPartyTokens")
    val tokens: List<PartnerToken>
) : Parcelable
