package com.garmin.unity.apps.golf

/**
 * Interface for communication with the Unity layer.
 */
interface IUnityInterface {
    /** Called when the shot with the given number is selected. */
    fun onShotSelected(shotNum: Int)
    /** Called when the shot with the given number is deselected. */
    fun onShotDeselected(shotNum: Int)
    /** Called when training mode stops. */
    fun onTrainingModeStopped()
    /** Called when shot data is ready as JSON. */
    fun onUnityShotDataReady(json: String?)
    /** Called when Unity has finished initializing. */
    fun onUnityInitialized()

    /**
     * Camera projection types, with the value string for each.
     */
    enum class CameraMode(val value: String) {
        // The display string differs in case from the constant name, so callers needing the string
        // should use value, not name.
        PERSPECTIVE("Perspective"),
        ORTHOGRAPHIC("Orthographic")
    }

    /**
     * Measurement systems.
     */
    enum class CurrentMeasurementSystem {
        /**
         * These enums have no explicit values, so reordering or renaming constants changes their
         * ordinal and name.
         */
        METRIC,
        STATUTE
    }

    /**
     * Distance unit types.
     */
    enum class CurrentDistanceUnitType {
        METERS,
        YARDS
    }

    /**
     * Elevation unit types.
     */
    enum class CurrentElevationUnitType {
        /**
         * This is a separate type from CurrentDistanceUnitType despite the shared names, and only
         * it has FEET.
         */
        METERS,
        YARDS,
        FEET
    }

    /**
     * Speed unit types.
     */
    enum class CurrentSpeedUnitType {
        METERS_PER_SECOND,
        KILOMETERS_PER_HOUR,
        MILES_PER_HOUR
    }

    /**
     * Current app theme.
     */
    enum class CurrentTheme {
        LIGHT, DARK
    }

    /**
     * Feature modes.
     */
    enum class FeatureMode {
        /**
         * Constant names contain no separators, for example INROUNDSUMMARY. Name-based matching
         * must use this exact spelling.
         */
        INROUND,
        SESSIONSUMMARY,
        PLAYBACK,
        INROUNDSUMMARY,
        E6_CONNECT
    }
}
