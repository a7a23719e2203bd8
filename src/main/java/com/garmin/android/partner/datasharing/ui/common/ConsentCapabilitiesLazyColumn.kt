package com.garmin.android.partner.datasharing.ui.common

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SwitchColors
import androidx.compose.runtime.Composable
import com.garmin.android.partner.datasharing.networking.data.CapabilityDetails
import com.garmin.android.partner.datasharing.networking.data.ConsumerCapability
import com.garmin.android.partner.datasharing.networking.data.PartnerToken

/**
 * Content of the LazyColumn rendering the body of a "consent capabilities" view.
 */
internal class ConsentCapabilitiesLazyColumn(
    private val importCapabilities: List<CapabilityDetails>,
    private val exportCapabilities: List<CapabilityDetails>,
    private val token: PartnerToken,
    private val validCapabilities: List<ConsumerCapability>,
    private val switchColors: SwitchColors,
    private val onToggle: (ConsumerCapability, Boolean) -> Unit,
    private val content: ConsentContent,
    private val footer: @Composable LazyItemScope.() -> Unit
) : (LazyListScope) -> Unit {

    /**
     * Emits, in order: import section, export section, consent texts, Learn more, footer. A
     * section with an empty list emits nothing, not even its header or spacer, while the trailing
     * items always appear.
     */
    override fun invoke(scope: LazyListScope) =
        with(scope) {
            if (importCapabilities.isNotEmpty()) {
                item { SharedToHeaderLambda(token)(this) }
                // A switch is on exactly when its capability is in validCapabilities.
                items(importCapabilities.size) { index ->
                    ImportItemLambda(importCapabilities, validCapabilities, switchColors, onToggle)(this, index)
                }
                item { ConsentCapabilitiesSpacerLambda1.invoke(this) }
            }
            if (exportCapabilities.isNotEmpty()) {
                item { SharedFromHeaderLambda(token)(this) }
                items(exportCapabilities.size) { index ->
                    ExportItemLambda(exportCapabilities, validCapabilities, switchColors, onToggle)(this, index)
                }
                item { ConsentCapabilitiesSpacerLambda2.invoke(this) }
            }
            // The consent texts appear even when both lists are empty.
            item { HeaderItemLambda(content)(this) }
            item { BodyItemLambda(content)(this) }
            item { ConsentCapabilitiesLearnMoreLambda.invoke(this) }
            item { DisclaimerItemLambda(content)(this) }
            // The footer runs with this item's LazyItemScope as receiver.
            item {
                ContentItemLambda(footer)(this)
            }
        }
}
