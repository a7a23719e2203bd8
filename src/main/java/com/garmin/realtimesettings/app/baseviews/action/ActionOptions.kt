package com.garmin.realtimesettings.app.baseviews.action

import com.garmin.realtimesettings.app.baseviews.information.LocalizedStringsBundle

/**
 * Subtext bundle for an action row. ActionView hides the subtitle when this bundle has no values.
 */
data class ActionOptions(var subtext: LocalizedStringsBundle)
