package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.vector.ImageVector
import com.garmin.android.apps.icon.gdsicons.AppGroup
import com.garmin.android.apps.icon.gdsicons.app.trophies._medal
import com.garmin.android.apps.icon.gdsicons.app.trophies._medalPersonalRecord

/**
 * The trophies group's icons, one for each slot of its folder (trophies' Medal and MedalPersonalRecord), in that order.
 * The group's own artwork is in no file of the tree; each slot takes the app icon of the same name (AppGroup.Medal,
 * AppGroup.MedalPersonalRecord) on first use and keeps it. placeholder: no file states its value
 */
fun getTrophies(): List<ImageVector> = listOf(
    _medal ?: AppGroup.Medal.also { _medal = it },
    _medalPersonalRecord ?: AppGroup.MedalPersonalRecord.also { _medalPersonalRecord = it },
)
