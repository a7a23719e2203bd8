package com.garmin.android.apps.golf.dto.unity

/**
 * DTO state of a hole for the Unity side.
 */
data class MapState(
    var modeId: Short,
    var selectedShotOrder: Int,
    var sheetStatusId: Short,
    var greenInRegulation: Boolean,
    var par: Short,
    var shots: List<UnityShot>,
    var historicalShots: List<HistoricalShot>,
    var putts: Int,
    var pinCoordinate: Coordinate
)
