package com.garmin.androiddynamicsettings.networklayer.util

/**
 * A settings load or save that failed without a cause of its own.
 */
class DynamicSettingsException(message: String) : Exception(message)
