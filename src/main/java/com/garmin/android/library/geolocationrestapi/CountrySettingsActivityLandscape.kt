package com.garmin.android.library.geolocationrestapi

/**
 * The country picker started when the mobile auth config is not portrait; the manifest fixes its
 * orientation, the flow is [CountrySettingActivity]'s.
 */
class CountrySettingsActivityLandscape : CountrySettingActivity()
