package com.garmin.realtimesettings.app.baseviews.edittext

import com.garmin.realtimesettings.app.util.LogUtil

/**
 * Helper class to process edit text view click events
 */
class EditTextClickHelper {
    companion object {
        /**
         * The log tag is "EditTextKeyboardEvent", not the class name.
         */
        private val log = LogUtil("EditTextKeyboardEvent")
    }
}
