package com.garmin.android.apps.golf.enums

/**
 * The onboarding items the app can set up for a device; their [key]s are sent as the supported items
 * of OnboardingEndpoints.initializeAndGetAllItemsAsync (each reported back as an item's
 * onboardingItemTypeKey). The app holds one such device onboarding: Find My Gear
 * (FindMyGearOnboardingDialog). The key is a placeholder: no file states its value.
 */
enum class OnboardingItemType(val key: String) {
    FIND_MY_GEAR("FIND_MY_GEAR"),
}
