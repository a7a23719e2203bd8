package com.garmin.realtimesettings.app.baseviews.text

import com.garmin.realtimesettings.app.baseviews.information.LocalizedStringsBundle

/**
 * View options of a text label row: the localized strings of its textSettings' text.
 */
internal data class TextOptions(val localizedStrings: LocalizedStringsBundle)
