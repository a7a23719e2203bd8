package com.garmin.android.apps.golf.util

import android.content.Context

/**
 * DRExportInfo is an object that contains information used for exporting shot data and session data to .csv.
 *
 * [context] the app's context, used for formatting.
 * [measurementSystem] the [MeasurementSystemEnum] to use.
 * [golfDistanceUnit] the length unit to represent distance.
 * [golfElevationUnit] the length unit to represent elevation.
 * [golfSpeedUnit] the speed unit to represent speed.
 * [playerName] nullable player name.
 * [practiceType] the practice type of the exported data.
 * */
data class DRExportInfo(
    val context: Context,
    val measurementSystem: MeasurementSystemEnum,
    val golfDistanceUnit: Units.LengthUnit,
    val golfElevationUnit: Units.LengthUnit,
    val golfSpeedUnit: Units.SpeedUnit,
    val playerName: String?,
    val practiceType: String
)
