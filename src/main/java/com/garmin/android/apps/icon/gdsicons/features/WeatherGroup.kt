/*
 * Declares WeatherGroup as a singleton object that has no members of its own.
 */
package com.garmin.android.apps.icon.gdsicons.features

public object WeatherGroup
