package com.garmin.android.apps.icon.gdsicons.app

/**
 * Grouping for media icons
 */
object MediaGroup
