/*
 * Turns a single toggle into a full capability set, the current enabled capabilities with this one
 * added or removed and then passed through normalizeHistoricalDataExport, and hands it to
 * ToggleCapabilityInnerWork inside a supervisor scope.
 */
package com.garmin.android.partner.datasharing.ui

import com.garmin.android.partner.datasharing.networking.data.ConsumerCapability
import com.garmin.android.partner.datasharing.networking.data.normalizeHistoricalDataExport
import com.garmin.android.partner.datasharing.ui.ConnectedAppDetailsViewModel.ConnectedAppDetails
import kotlinx.coroutines.supervisorScope

internal class ToggleCapabilityWork(
    private val details: ConnectedAppDetails,
    private val enabled: Boolean,
    private val capability: ConsumerCapability,
    private val model: ConnectedAppDetailsViewModel,
) {
    suspend fun execute() {
        // Example: with {A, B} enabled, enabling C gives {A, B, C} and disabling B gives {A};
        // adding one already present or removing one absent changes nothing.
        val updatedCapabilities = buildSet {
            addAll(details.enabledCapabilities)
            // Compute the new set by either adding or removing this toggle's capability.
            if (enabled) {
                add(capability)
            } else {
                remove(capability)
            }
        }.run {
            normalizeHistoricalDataExport()
        }

        supervisorScope {
            // Apply those permissions.
            ToggleCapabilityInnerWork(
                model = model,
                capabilities = updatedCapabilities,
                details = details
            ).execute()
        }
    }
}
