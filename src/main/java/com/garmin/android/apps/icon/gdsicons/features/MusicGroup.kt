package com.garmin.android.apps.icon.gdsicons.features

/**
 * Receiver for the music icon extension properties; declares no members.
 */
object MusicGroup
