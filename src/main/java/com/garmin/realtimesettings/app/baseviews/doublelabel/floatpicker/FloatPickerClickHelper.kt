package com.garmin.realtimesettings.app.baseviews.doublelabel.floatpicker

import com.garmin.realtimesettings.app.util.LogUtil

/**
 * Helper Class for click events on an FloatPicker.
 */
class FloatPickerClickHelper {
    /**
     * Only a logger, tagged with the class name and shared through the companion object.
     */
    companion object {
        private val log: LogUtil = LogUtil("FloatPickerClickHelper")
    }
}
