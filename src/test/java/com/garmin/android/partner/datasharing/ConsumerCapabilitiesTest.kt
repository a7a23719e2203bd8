/*
 * Tests two capability helpers on plain data: filtering a consumer's capability details down to
 * known, applicable ones, and adding the historical export to an empty capability set.
 */
package com.garmin.android.partner.datasharing

import com.garmin.android.partner.datasharing.networking.data.CapabilityDetails
import com.garmin.android.partner.datasharing.networking.data.ConsumerCapabilitiesResponse
import com.garmin.android.partner.datasharing.networking.data.ConsumerCapability
import com.garmin.android.partner.datasharing.networking.data.normalizeHistoricalDataExport
import org.junit.Assert.assertEquals
import org.junit.Test

class ConsumerCapabilitiesTest {

    @Test
    fun listsOnlyKnownApplicableCapabilities() {
        // Of the four details, HISTORICAL_DATA_EXPORT is named in the inapplicable list, while
        // SOMETHING_NEW and the all-null entry map to no known capability, so only CONNECTED_APPS
        // should remain.
        val response = ConsumerCapabilitiesResponse(
            "key",
            listOf(
                CapabilityDetails("HISTORICAL_DATA_EXPORT", false, "export"),
                CapabilityDetails("CONNECTED_APPS", false, "import"),
                CapabilityDetails("SOMETHING_NEW", false, "import"),
                CapabilityDetails(null, false, null)
            ),
            listOf("HISTORICAL_DATA_EXPORT")
        )
        assertEquals(
            listOf(ConsumerCapability.CONNECTED_APPS),
            response.getValidCapabilityDetails().map { it.getConsumerCapability() }
        )
        // Null detail and inapplicable lists give an empty result, not an error.
        assertEquals(emptyList<CapabilityDetails>(), ConsumerCapabilitiesResponse("key", null, null).getValidCapabilityDetails())
    }

    @Test
    fun historicalExportAddedOnlyToAnEmptySet() {
        // An empty set becomes exactly {HistoricalDataExport}, while a non-empty set such as
        // {CONNECTED_APPS} comes back equal to itself.
        assertEquals(setOf(ConsumerCapability.HistoricalDataExport), emptySet<ConsumerCapability>().normalizeHistoricalDataExport())
        val other = setOf(ConsumerCapability.CONNECTED_APPS)
        assertEquals(other, other.normalizeHistoricalDataExport())
    }
}
