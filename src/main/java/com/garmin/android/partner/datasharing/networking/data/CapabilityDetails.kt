/*
 * Holds one capability entry that can be serialized and parcelled; its raw string is converted to
 * a ConsumerCapability only when requested, not at construction.
 */
package com.garmin.android.partner.datasharing.networking.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class CapabilityDetails(
    val consumerCapability: String?,
    private val uploadConsentRequired: Boolean?,
    val category: String?
) : Parcelable {
    /**
     * Gives null when the raw string is null, otherwise whatever ConsumerCapability.fromValue
     * returns for it.
     */
    fun getConsumerCapability(): ConsumerCapability? =
        consumerCapability?.let { ConsumerCapability.fromValue(it) }
}
