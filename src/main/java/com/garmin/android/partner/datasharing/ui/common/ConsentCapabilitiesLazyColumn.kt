package com.garmin.android.partner.datasharing.ui.common

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.SwitchColors
import androidx.compose.runtime.Composable
import com.garmin.android.partner.datasharing.networking.data.PartnerToken

/**
 * Content of the LazyColumn rendering the body of a "consent capabilities" view.
 */
internal class ConsentCapabilitiesLazyColumn(
    private val requiredItems: List<GdprConsentCapability>,
    private val optionalItems: List<GdprConsentCapability>,
    private val token: PartnerToken,
    private val enabledStates: List<GdprConsentCapability>,
    private val switchColors: SwitchColors,
    private val onToggle: (GdprConsentCapability, Boolean) -> Unit,
    private val content: ConsentContent,
    private val footer: @Composable LazyItemScope.() -> Unit
) : (LazyListScope) -> Unit {

    /**
     * Emits, in order: required section, optional section, policy texts, Learn more, footer. A
     * section with an empty list emits nothing, not even its header or spacer, while the trailing
     * items always appear.
     */
    override fun invoke(scope: LazyListScope) =
        with(scope) {
            if (requiredItems.isNotEmpty()) {
                item {
                    CapabilitiesHeader(
                        token = token,
                        isRequired = true,
                        properCaseText = false
                    )
                }
                // Each capability is its own key, so a capability listed twice, or in both lists,
                // makes LazyColumn reject the duplicate key.
                items(
                    requiredItems,
                    key = { it }
                ) { capability ->
                    CapabilityConsentSelector(
                        capability = capability,
                        enabled = !enabledStates.contains(capability),
                        optionCount = 1,
                        optionIndex = 0,
                        selectionIndex = 0,
                        onToggle = onToggle,
                        switchColors = switchColors
                    )
                }
                item { Spacer16() }
            }
            if (optionalItems.isNotEmpty()) {
                item {
                    CapabilitiesHeader(
                        token = token,
                        isRequired = false,
                        properCaseText = false
                    )
                }
                // An optional switch is on exactly when its capability is in enabledStates.
                items(
                    optionalItems,
                    key = { it }
                ) { capability ->
                    CapabilityConsentSelector(
                        capability = capability,
                        enabled = enabledStates.contains(capability),
                        optionCount = 1,
                        optionIndex = 0,
                        selectionIndex = 0,
                        onToggle = onToggle,
                        switchColors = switchColors
                    )
                }
                item { Spacer16() }
            }
            // Both policy paragraphs appear even when the matching list is empty.
            item { ConsentPolicyText(stringResId = content.requiredCapabilitiesStringResId) }
            item { ConsentPolicyText(stringResId = content.optionalCapabilitiesStringResId) }
            item { LearnMoreText() }
            item { ConsentPolicyText(stringResId = content.privacyPolicyStringResId) }
            // The footer runs with this item's LazyItemScope as receiver.
            item {
                footer.invoke(this)
            }
        }
}
