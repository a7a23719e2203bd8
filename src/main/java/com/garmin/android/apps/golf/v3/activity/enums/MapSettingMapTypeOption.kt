package com.garmin.android.apps.golf.v3.activity.enums

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionFeature

/**
 * Map type of the map setting; stored by name. Each type's tile shows the label and thumbnail the
 * longest-drive card shows for it; the aerial map is the subscription's aerial map feature.
 */
enum class MapSettingMapTypeOption(override val data: MapSettingOptionData) : MapSettingOption {
    COURSEVIEW(MapSettingOptionData(R.string.course_view, R.drawable.dune_map_type_courseview)),
    AERIAL(MapSettingOptionData(true, R.string.map_type_aerial, R.drawable.dune_map_type_satellite, SubscriptionFeature.AERIAL_MAP))
}
