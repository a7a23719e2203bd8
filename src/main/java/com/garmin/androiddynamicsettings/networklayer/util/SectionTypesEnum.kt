/*
 * Lists each settings section with its section name, a category and the JSON file that describes
 * its UI. Only sectionName and settingsFileName can be read from an entry.
 */
package com.garmin.androiddynamicsettings.networklayer.util

/**
 * category is a plain constructor parameter, not a property, so no entry keeps it once built.
 */
enum class SectionTypesEnum(val sectionName: String, category: String, val settingsFileName: String) {
    ACTIVITIES("activities" , "device", "activitiesSettingsUI.json"),
    ACTIVITY_OPTIONS( "activityOptions", "device", "activityOptionsSettingsUI.json"),
    ACTIVITY_TRACKING("activityTracking", "device",  "activityTrackingSettingsUI.json"),
    APPEARANCE("appearance", "device",  "appearanceSettingsUI.json"),
    CUSTOM_STRIDE("customStride", "customStride",  "customStrideSettingsUI.json"),
    DEVICE("device", "device",  "deviceSettingsUI.json"),
    DEVICE_USER("deviceUser", "user",  "deviceUserSettingsUI.json"),
    /**
     * CONTROLS_MENU_RESET names the same file as APPEARANCE, so looking an entry up by
     * settingsFileName can match either of the two.
     */
    CONTROLS_MENU_RESET("controlsMenuReset","controlsMenuReset",  "appearanceSettingsUI.json"),
    GENERAL("general", "device", "generalSettingsUI.json"),
    RTS_WALK_STRIDE_LENGTH("rts_walk_stride_length", "customStride",  "walkCustomStrideSettingsUI.json"),
    RTS_GOALS_DAILY_STEPS("rts_goals_daily_steps", "device", "goalDailyStepsSettingsUI.json"),
    RTS_GOALS_FLOORS("rts_goals_floors", "device",  "goalFloorsClimbedSettingsUI.json"),
    RTS_GOALS_WEEKLY_INTENSITY("rts_goals_weekly_intensity","device", "goalWeeklyIntensityMinutesSettingsUI.json"),
    SEARCH_INDEX("search", "search", "searchIndex.json"),
    SOUND_AND_ALERTS("soundsAndAlerts", "device",  "soundsAndAlertsSettingsUI.json"),
    USER("user", "user",  "userSettingsUI.json")
}
