package com.garmin.realtimesettings.app.baseviews.reorderable

import com.garmin.realtimesettings.app.util.LogUtil

/**
 * Holds only a logger tagged with this class name.
 */
class ReorderableListActionHelper {
    companion object {
        private val logger = LogUtil("ReorderableListActionHelper")
    }
}
