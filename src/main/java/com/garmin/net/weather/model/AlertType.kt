package com.garmin.net.weather.model

/* NOTE: These map to the constant values of the FIT Weather Severe type. */

enum class AlertType(val theFITWeatherSevereTypeValue: Short) {
    /**
     * Ashfall
     */
    ASHFALL(0x42),

    /**
     * Air Stagnation
     */
    AIR_STAGNATION(0x51),

    /**
     * Air Quality
     */
    AIR_QUALITY(0x4F),

    /**
     * Blowing Snow
     */
    BLOWING_SNOW(0x24),

    /**
     * Brisk Wind
     */
    BRISK_WIND(0x50),

    /**
     * Blizzard
     */
    BLIZZARD(0x10),

    /**
     * Coastal Flood
     */
    COASTAL_FLOOD(0x2C),

    /**
     * Storm Surge
     */
    STORM_SURGE(0x29),

    /**
     * High Water Level
     */
    HIGH_WATER_LEVEL(0x41),

    /**
     * Dust Storm
     */
    DUST_STORM(0x15),

    /**
     * Blowing Dust
     */
    BLOWING_DUST(0x46),

    /**
     * Extreme Cold
     */
    EXTREME_COLD(0x19),

    /**
     * Arctic Outflow
     */
    ARCTIC_OUTFLOW(0x26),

    /**
     * Excessive Heat
     */
    EXCESSIVE_HEAT(0x2E),

    /**
     * Areal Flood
     */
    AREAL_FLOOD(0x2B),

    /**
     * Flash Flood
     */
    FLASH_FLOOD(0x0D),

    /**
     * Dense Fog
     */
    DENSE_FOG(0x44),

    /**
     * Flood
     */
    FLOOD(0x4B),

    /**
     * Frost
     */
    FROST(0x49),

    /**
     * Fire Weather
     */
    FIRE_WEATHER(0x4A),

    /**
     * Freeze
     */
    FREEZE(0x48),

    /**
     * Gale
     */
    GALE(0x34),

    /**
     * Hurricane Force Wind
     */
    HURRICANE_FORCE_WIND(0x07),

    /**
     * Inland Hurricane
     */
    INLAND_HURRICANE(0x06),

    /**
     * Heavy Snow
     */
    HEAVY_SNOW(0x1C),

    /**
     * Heat
     */
    HEAT(0x2F),

    /**
     * Humidex
     */
    HUMIDEX(0x33),

    /**
     * Humidex And Health
     */
    HUMIDEX_AND_HEALTH(0x32),

    /**
     * High Heat And Humidity
     */
    HIGH_HEAT_AND_HUMIDITY(0x31),

    /**
     * Hurricane
     */
    HURRICANE(0x03),

    /**
     * High Wind
     */
    HIGH_WIND(0x16),

    /**
     * Hydrological
     */
    HYDROLOGICAL(0x53),

    /**
     * Debris Flow
     */
    DEBRIS_FLOW(0x13),

    /**
     * Hard Freeze
     */
    HARD_FREEZE(0x47),

    /**
     * Sleet
     */
    SLEET(0x21),

    /**
     * Ice Storm
     */
    ICE_STORM(0x11),

    /**
     * Lake Effect Blowing Snow
     */
    LAKE_EFFECT_BLOWING_SNOW(0x1D),

    /**
     * Lake Effect Snow
     */
    LAKE_EFFECT_SNOW(0x1F),

    /**
     * Low Water
     */
    LOW_WATER(0x52),

    /**
     * Lakeshore Flood
     */
    LAKESHORE_FLOOD(0x2D),

    /**
     * Lake Wind
     */
    LAKE_WIND(0x39),

    /**
     * Marine Weather
     */
    MARINE_WEATHER(0x3A),

    /**
     * Waterspout
     */
    WATERSPOUT(0x08),

    /**
     * Special Marine
     */
    SPECIAL_MARINE(0x36),

    /**
     * Squall
     */
    SQUALL(0x37),

    /**
     * Snow And Blowing Snow
     */
    SNOW_AND_BLOWING_SNOW(0x23),

    /**
     * Snow Squall
     */
    SNOW_SQUALL(0x1E),

    /**
     * Small Craft
     */
    SMALL_CRAFT(0x3E),

    /**
     * Small Craft Rough Bar
     */
    SMALL_CRAFT_ROUGH_BAR(0x40),

    /**
     * Small Craft Winds
     */
    SMALL_CRAFT_WINDS(0x3F),

    /**
     * Small Craft Hazardous Seas
     */
    SMALL_CRAFT_HAZARDOUS_SEAS(0x3C),

    /**
     * Strong Wind
     */
    STRONG_WIND(0x38),

    /**
     * Dense Smoke
     */
    DENSE_SMOKE(0x45),

    /**
     * Smog
     */
    SMOG(0x4E),

    /**
     * Snow
     */
    SNOW(0x25),

    /**
     * Snowfall
     */
    SNOWFALL(0x22),

    /**
     * Storm
     */
    STORM(0x28),

    /**
     * High Surf
     */
    HIGH_SURF(0x4D),

    /**
     * Severe Thunderstorm
     */
    SEVERE_THUNDERSTORM(0x09),

    /**
     * Inland Tropical Storm
     */
    INLAND_TROPICAL_STORM(0x0F),

    /**
     * Tornado
     */
    TORNADO(0x01),

    /**
     * Tropical Storm
     */
    TROPICAL_STORM(0x0E),

    /**
     * Tsunami
     */
    TSUNAMI(0x02),

    /**
     * Typhoon
     */
    TYPHOON(0x05),

    /**
     * Freezing Spray
     */
    FREEZING_SPRAY(0x35),

    /**
     * Heavy Freezing Spray
     */
    HEAVY_FREEZING_SPRAY(0x18),

    /**
     * Wind Chill
     */
    WIND_CHILL(0x1A),

    /**
     * Cold Wave
     */
    COLD_WAVE(0x1B),

    /**
     * Wind
     */
    WIND(0x3B),

    /**
     * Winter Storm
     */
    WINTER_STORM(0x17),

    /**
     * Winter Weather
     */
    WINTER_WEATHER(0x20),

    /**
     * Freezing Fog
     */
    FREEZING_FOG(0x43),

    /**
     * Freezing Rain
     */
    FREEZING_RAIN(0x12),

    /**
     * Freezing Drizzle
     */
    FREEZING_DRIZZLE(0x27),

    /**
     * Flash Freeze
     */
    FLASH_FREEZE(0x14),

    /**
     * Extreme Wind
     */
    EXTREME_WIND(0x04),

    /**
     * Les Suetes Wind
     */
    LES_SUETES_WIND(0x0B),

    /**
     * Wreckhouse Winds
     */
    WRECKHOUSE_WINDS(0x0A),

    /**
     * Rainfall
     */
    RAINFALL(0x2A),

    /**
     * Weather
     */
    WEATHER(0x30),

    /**
     * Special Weather
     */
    SPECIAL_WEATHER(0x54),

    /**
     * Hazardous Seas
     */
    HAZARDOUS_SEAS(0x3D),

    /**
     * Avalanche
     */
    AVALANCHE(0x0C),

    /**
     * Rip Tide
     */
    RIP_TIDE(0x4C)

}
