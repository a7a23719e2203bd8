package com.garmin.android.apps.golf.v3.activity.enums

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionFeature

/**
 * Green contour layer of the map setting; stored by name. The slope and elevation tiles are gated
 * by the green contours subscription (the sheet passes the green-contour entitlement for them and
 * always-member for the default tile), as the aerial map type is by the aerial map feature.
 * Labels and tile images are placeholders: no file states their value.
 */
enum class MapSettingGreenContourOption(override val data: MapSettingOptionData) : MapSettingOption {
    DEFAULT(MapSettingOptionData(R.string.map_green_contour_default, R.drawable.map_green_contour_default)),
    SLOPE(MapSettingOptionData(true, R.string.map_green_contour_slope, R.drawable.map_green_contour_slope, SubscriptionFeature.GREEN_CONTOURS)),
    ELEVATION(MapSettingOptionData(true, R.string.map_green_contour_elevation, R.drawable.map_green_contour_elevation, SubscriptionFeature.GREEN_CONTOURS))
}
