/*
 * Handles a tap on a map layer option as a no-argument callback object, choosing between selecting
 * the option and reporting the option's subscription feature.
 */
package com.garmin.android.apps.golf.v3.activity

import com.garmin.android.apps.golf.v3.activity.enums.MapSettingOption
import com.garmin.android.apps.golf.v3.playcourse.enums.HoleViewMode
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionFeature

class MapLayerOptionClickAction(
    private val option: MapSettingOption,
    private val viewMode: HoleViewMode,
    private val showUpsell: Boolean?,
    private val onSelect: (MapSettingOption) -> Unit,
    private val onLockedClick: (SubscriptionFeature?) -> Unit,
    private val isLocked: Boolean
) : () -> Unit {
    override fun invoke() {
        // Branches are checked in order: unlocked with showUpsell true selects, unlocked otherwise
        // (false or null) calls onLockedClick, and locked always selects; selecting calls
        // trackSelection before onSelect.
        when {
            !isLocked && showUpsell == true -> {
                trackSelection(option, viewMode)
                onSelect(option)
            }
            !isLocked -> onLockedClick(option.data.subscriptionFeature)
            else -> {
                trackSelection(option, viewMode)
                onSelect(option)
            }
        }
    }
}
