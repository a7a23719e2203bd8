package com.garmin.android.apps.golf.v3.activity.navigation

import com.garmin.android.apps.golf.util.warn

/**
 * Logger for missing launch data scenarios.
 */
class MissingLaunchDataLogger {
  fun log() {
    // Only logs a warning; the caller decides what happens next.
    warn("GolfActivityDetailsNav", "No activity launch data found for CommentsScreen.")
  }
}
