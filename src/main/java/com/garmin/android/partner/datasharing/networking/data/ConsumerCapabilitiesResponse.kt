/*
 * Carries a consumer's capability entries, exposes only the recognized and applicable ones in
 * sorted order, and offers a set helper that ensures HistoricalDataExport when nothing else is
 * present.
 */
package com.garmin.android.partner.datasharing.networking.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A data class holding the capability details of a consumer.
 *
 * @property consumerKey Key identifying the consumer.
 * @property capabilities A list of [CapabilityDetails].
 * @property userInapplicableCapabilities List of the user inapplicable capabilities
 */
@Parcelize
@Serializable
data class ConsumerCapabilitiesResponse constructor(
    val consumerKey: String?,
    val capabilities: List<CapabilityDetails>?,
    val userInapplicableCapabilities: List<String>?
) : Parcelable {
    /**
     * Takes the same three values in another order, typed as ArrayLists, and passes them unchanged
     * to the primary constructor.
     */
    constructor(
        capabilities: java.util.ArrayList<CapabilityDetails>?,
        userInapplicableCapabilities: java.util.ArrayList<String>?,
        consumerKey: String?
    ) : this(consumerKey, capabilities, userInapplicableCapabilities) {
    }
    /**
     * A null capabilities list yields an empty list; sortedBy is stable, so entries with equal
     * values keep their input order.
     */
    fun getValidCapabilityDetails(): List<CapabilityDetails> =
        capabilities?.filter {
            // The check `!= true` treats a null inapplicable list as excluding nothing, and the
            // match is made on the raw string.
            it.getConsumerCapability() != null && userInapplicableCapabilities?.contains(it.consumerCapability) != true
        }?.sortedBy { it.getConsumerCapability()?.value } ?: emptyList()
}

// Adds HistoricalDataExport when the set is empty or holds nothing but it
internal fun Set<ConsumerCapability>.normalizeHistoricalDataExport() : Set<ConsumerCapability> {
    // A set holding any other capability is returned unchanged, so the addition never applies to
    // it.
    if (any { it != ConsumerCapability.HistoricalDataExport }) {
        return this
    }
    // An empty set becomes a set holding only HistoricalDataExport; a set already holding only it
    // stays the same.
    return this + ConsumerCapability.HistoricalDataExport
}
